/*
 * Checks the hex string that TlvEncoder.encode builds from a TLVData (tag, then the value's byte
 * length, then the value) and the values it refuses.
 */
package com.alipay.plus.android.transit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alipay.plus.android.transit.model.TLVData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TlvEncoderTest {

    @Test
    public void encodesTagLengthAndValueInWholeBytes() {
        // Tag 1 becomes "01", and the four hex digits "abcd" make two bytes, so the length is
        // "02".
        assertEquals("0102abcd", TlvEncoder.encode(new TLVData(1, "abcd")));
        // The "0x" prefix is dropped before counting, which leaves "ff" as one byte.
        assertEquals("0101ff", TlvEncoder.encode(new TLVData(1, "0xff")));
        // Tag 256 needs two bytes, "0100", ahead of length "01" and value "00".
        assertEquals("01000100", TlvEncoder.encode(new TLVData(256, "00")));
        assertEquals("", TlvEncoder.encode(null));
    }

    @Test
    public void rejectsValuesThatAreNotWholeBytes() {
        // Three hex digits are an odd count, so the value is not whole bytes.
        assertThrows(IllegalArgumentException.class, () -> TlvEncoder.encode(new TLVData(1, "abc")));
        assertThrows(IllegalArgumentException.class, () -> TlvEncoder.encode(new TLVData(1, "0x")));
        assertThrows(IllegalArgumentException.class, () -> TlvEncoder.encode(new TLVData(1, null)));
    }
}
