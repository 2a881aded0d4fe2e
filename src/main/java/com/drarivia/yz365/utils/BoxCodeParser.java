/*
 * Decodes a box code from an NV21 camera frame with Decode.GetBoxCode and turns the
 * comma-separated result into a display code whose form depends on the image type. The code is
 * stored in lastCode and passed to the callback.
 */
package com.drarivia.yz365.utils;

import com.drarivia.yz365.YZApplication;

import sl.box.Decode;

/**
 * 识别箱码图像，按图像类型拼接编码后回调
 **/
public class BoxCodeParser {
    /**
     * Last code built by decodeAndDispatch, shared statically. It is overwritten on each
     * successful decode and left unchanged on errors.
     */
    public static String lastCode;

    public interface BoxCodeCallback {
        void onError();
        void onSuccess(String code);
    }

    public static void decodeAndDispatch(byte[] nv21, int Width, int Height, int Format, int ROWS, int COLS, int MarkLost, BoxCodeCallback callback) {
        // Height is passed before Width here.
        String code = Decode.GetBoxCode(nv21, Height, Width, Format, ROWS, COLS, MarkLost);
        // The third character selects the layout; for example, a result starting "1,2," has '2'
        // there. '0' and unknown values report an error.
        switch (code.charAt(2)) {
            case '0':
                callback.onError();
                break;
            case '1':
                String zhubiao_codes[] = new String[]{"图像版本","图像类型","产线编码","动物种类","区划序列号","任务号","申请机构编码","批次流水号","耳标数量","批次号"};
                String zhubiao_nums[] = code.split(",");
                // Looks up field 4 in the stored "quhua" map; String.valueOf turns a missing entry
                // into the text "null".
                String quhua_list = String.valueOf(PreferenceUtil.getMap(YZApplication.getContext(),"quhua").get(zhubiao_nums[4]));
                // Zero-pads field 7 to eight digits, so "45" becomes "00000045". A non-numeric
                // field throws NumberFormatException out of this method. With fields "A" and "B"
                // and mapped value "C", the result is "A-BC-00000045".
                String xuliehao = String.format("%08d",Integer.parseInt(zhubiao_nums[7]));
                lastCode = zhubiao_nums[2] + "-" +zhubiao_nums[3] + quhua_list + "-" +xuliehao;
                callback.onSuccess(lastCode);
                break;
            case '2':
                String yuanqu_codes[] = new String[]{"图像版本","图像类型","厂商编码","设备号","动物种类","区划序列号","任务号", "箱流水号","批次数量","耳标数量","年","月","日"};
                String yuanqu_nums[] = code.split(",");
                // Field 2 is looked up in the "erbiaochang" map, the device number is padded to
                // six digits and the box serial to eight. The result is field 6, ";", the mapped
                // value, "-", field 4 with the device number, "-", and the serial.
                String changshang_list = String.valueOf(PreferenceUtil.getMap(YZApplication.getContext(),"erbiaochang").get(yuanqu_nums[2]));
                String shebei = String.format("%06d",Integer.parseInt(yuanqu_nums[3]));
                String xiangxuliehao = String.format("%08d",Integer.parseInt(yuanqu_nums[7]));
                lastCode = yuanqu_nums[6] + ";" + changshang_list + "-" + yuanqu_nums[4] + shebei +"-" + xiangxuliehao;
                callback.onSuccess(lastCode);
                break;
            default:
                callback.onError();
                break;
        }
    }
}
