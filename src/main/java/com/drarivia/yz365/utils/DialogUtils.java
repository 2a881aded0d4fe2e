package com.drarivia.yz365.utils;

// Same dialogs as DialogUtil.
public class DialogUtils extends DialogUtil {
}
