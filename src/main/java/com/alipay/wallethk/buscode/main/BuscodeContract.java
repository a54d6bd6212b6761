/*
 * Declares the calls that BuscodeActivity makes on its presenter: lifecycle hooks passed on from
 * the activity, the intent's extras, QR code refresh and retry, choosing a pay channel and a
 * ticket type, and trip updates. Only getTicketType returns a value; the other calls act through
 * the presenter's own effects.
 */
package com.alipay.wallethk.buscode.main;

import android.os.Bundle;

import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.trip.TripInfo;

/**
 * The transit-code page's presenter as BuscodeActivity drives it.
 */
public interface BuscodeContract {

    interface Presenter {
        void start();

        void handleIntent(Bundle extras);

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        void refreshQrCode();

        void retryQrCode();

        void chooseChannel();

        void queryPayChannel();

        void chooseTicketType();

        void useDefaultTicketType();

        void updateTripInfo(TripInfo tripInfo);

        TicketType getTicketType();
    }
}
