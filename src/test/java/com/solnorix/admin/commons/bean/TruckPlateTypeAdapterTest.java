/*
 * Checks TruckPlateTypeAdapter's static lookups by code in the UC and ETC numberings and by
 * localized description, and its format checks for fuel and new-energy plate numbers.
 */
package com.solnorix.admin.commons.bean;

import static com.solnorix.admin.commons.bean.TruckPlateTypeAdapter.*;
import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TruckPlateTypeAdapterTest {

    @Test
    public void looksUpByUcCodeAndEtcCodeFirstDeclaredWins() {
        assertSame(GREEN, getByPlateTypeInUc(2));
        // A code with no constant gives null rather than a default.
        assertNull(getByPlateTypeInUc(7));
        assertSame(YELLOW, getByPlateTypeInEtc(1));
        assertSame(BLACK, getByPlateTypeInEtc(-1));
        assertNull(getByPlateTypeInEtc(2));
    }

    @Test
    public void looksUpByLocalizedDescription() {
        Context context = RuntimeEnvironment.getApplication();
        // Listed in declaration order, since entry i is checked against values()[i].
        String[] texts = {"Yellow plate", "Blue plate", "Green plate", "Yellow-green plate",
                "Black plate", "White plate", "Blue-white gradient plate"};
        for (int i = 0; i < texts.length; i++) {
            // The text is the failure message, so a mismatch names the entry.
            assertSame(texts[i], values()[i], getTruckPlateType(context, texts[i]));
        }
        assertNull(getTruckPlateType(context, "Red plate"));
    }

    @Test
    public void checksFuelAndNewEnergyPlateNumbers() {
        // \u4EAC is a province character; fuel plates have 7 characters, new-energy plates 8.
        assertTrue(isFuelCarPlateNumber("\u4EACA12B45"));
        // A lowercase letter fails, and so does the eight-character form that the new-energy check
        // accepts.
        assertFalse(isFuelCarPlateNumber("\u4EACa12B45"));
        assertFalse(isFuelCarPlateNumber("\u4EACAD12345"));
        assertFalse(isFuelCarPlateNumber(""));
        assertTrue(isNewEnergyPlateNumber("\u4EACAD12345"));
        assertFalse(isNewEnergyPlateNumber("\u4EACA12B45"));
        // Eight characters alone are not enough without the leading province character.
        assertFalse(isNewEnergyPlateNumber("AAD12345"));
    }
}
