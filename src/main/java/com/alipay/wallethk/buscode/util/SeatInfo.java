package com.alipay.wallethk.buscode.util;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallethk.buscode.userdata.UserData;

import java.util.List;

/**
 * [Represents the seat info, containing some passenger info]
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class SeatInfo {

    /** [Seat number] */
    public String seatNumber;

    /** The list of passengers sitting on the seat */
    public List<UserData> users;
}
