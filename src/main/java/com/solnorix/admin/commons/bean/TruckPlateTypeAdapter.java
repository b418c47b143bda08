/*
 * Maps each truck plate type between its code in UC, its code in ETC, a display string resource
 * and its plate number length, and offers lookups by either code or by displayed text, plus regex
 * checks on plate numbers. Lookups scan values() in declaration order and return the first match.
 */
package com.solnorix.admin.commons.bean;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solnorix.admin.commons.CommonResources;

import java.util.regex.Pattern;

public enum TruckPlateTypeAdapter {
    /**
     * Arguments are UC code, description resource, ETC code and plate length; -1 marks a type with
     * no ETC code, so getByPlateTypeInEtc(-1) returns BLACK, the first such entry.
     */
    YELLOW(0, CommonResources.StringRes.plate_type_yellow, 1, 7),
    BLUE(1, CommonResources.StringRes.plate_type_blue, 0, 7),
    GREEN(2, CommonResources.StringRes.plate_type_green, 4, 8),
    YELLOW_GREEN(3, CommonResources.StringRes.plate_type_yellow_green, 5, 8),
    BLACK(4, CommonResources.StringRes.plate_type_black, -1, 7),
    WHITE(5, CommonResources.StringRes.plate_type_white, -1, 7),
    BLUE_WHITE_GRAD(6, CommonResources.StringRes.plate_type_blue_white_grad, -1, 9);//渐变车牌

    //UC字段
    private int mPlateTypeInUc;
    //ETC字段
    private int mPlateTypeInETC;
    //用户可见文字
    private int mPlateDescRes;
    //车牌号长度
    private int mPlateNumberLength;

    TruckPlateTypeAdapter(int plateType, int desc, int etcPlateType, int plateNumberLength) {
        mPlateTypeInUc = plateType;
        mPlateDescRes = desc;
        mPlateTypeInETC = etcPlateType;
        mPlateNumberLength = plateNumberLength;
    }

    @Nullable
    public static TruckPlateTypeAdapter getByPlateTypeInUc(int plateType) {
        for (TruckPlateTypeAdapter type : values()) {
            if (type.mPlateTypeInUc == plateType) {
                return type;
            }
        }

        return null;
    }

    @Nullable
    public static TruckPlateTypeAdapter getByPlateTypeInEtc(int plateType) {
        for (TruckPlateTypeAdapter type : values()) {
            if (type.mPlateTypeInETC == plateType) {
                return type;
            }
        }

        return null;
    }

    public static TruckPlateTypeAdapter getTruckPlateType(Context context, String desc) {
        for (TruckPlateTypeAdapter type : values()) {
            // Compares against the text resolved for the current locale; a null or unknown desc
            // gives null.
            if (type.getDesc(context).equals(desc)) {
                return type;
            }
        }

        return null;
    }

    public static boolean isFuelCarPlateNumber(String carPlateNumber) {
        if (!TextUtils.isEmpty(carPlateNumber)) {
            // One character from U+4E00 to U+9FA5, one uppercase letter, then five uppercase
            // letters, digits or underscores; matches() needs the whole string, so only
            // 7-character plates pass.
            String plate = "[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{5}";
            return Pattern.compile(plate).matcher(carPlateNumber).matches();
        } else {
            return false;
        }
    }

    public static boolean isNewEnergyPlateNumber(String carPlateNumber) {
        if (!TextUtils.isEmpty(carPlateNumber)) {
            // Same as the fuel pattern with six trailing characters, so only 8-character plates
            // pass, the length given for GREEN and YELLOW_GREEN.
            String plate = "[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{6}";
            return Pattern.compile(plate).matcher(carPlateNumber).matches();
        } else {
            return false;
        }
    }

    public int getPlateTypeInETC() {
        return mPlateTypeInETC;
    }

    public int getPlateTypeInUc() {
        return mPlateTypeInUc;
    }

    public int getPlateDescRes() {
        return mPlateDescRes;
    }

    public String getDesc(Context context) {
        return context.getResources().getString(getPlateDescRes());
    }

    public int getPlateNumberLength() {
        return mPlateNumberLength;
    }
}
