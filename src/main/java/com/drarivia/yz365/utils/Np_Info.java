package com.drarivia.yz365.utils;

// Same storage as PreferenceUtil.
public class Np_Info extends PreferenceUtil {
}
