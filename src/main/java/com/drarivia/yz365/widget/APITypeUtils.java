/*
 * Converts between integer insurance codes and their Chinese display labels: animal type in both
 * directions, and the insured-party kind from an index, with different fallbacks for unmatched
 * input.
 */
package com.drarivia.yz365.widget;

public class APITypeUtils {

    public static String getAnimalType(int type) {
        // Codes other than 1 and 7 leave this null, so callers must check before showing it.
        String animalType = null;
        switch (type) {
            case 1:
                animalType = "育肥猪";
                break;
            case 7:
                animalType = "能繁母猪";
                break;
        }
        return animalType;
    }

    //保险的类型
    public static int getAnimalType(String type) {
        // Any unmatched label returns this default of 1; a null label throws NullPointerException
        // at the switch.
        int animalType = 1;
        switch (type) {
            case "育肥猪":
                animalType = 1;
                break;
            case "能繁母猪":
                animalType = 7;
                break;
        }
        return animalType;
    }

    public static String getTouBaoType(int i) {
        String touBaoType = null;
        switch (i) {
            case 0:
                touBaoType = "养殖场";
                break;
            case 1:
                touBaoType = "投保户";
                break;
            case 2:
                touBaoType = "地区联保";
                break;
        }
        return touBaoType;
    }

}
