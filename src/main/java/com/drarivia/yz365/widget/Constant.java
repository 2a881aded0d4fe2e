/*
 * Holds app-wide constants: cache keys and code-mode strings, numeric permission and role codes,
 * option tables for insurers, functions and signatures, two cache-file paths, and four public
 * insurance lookup lists that act as shared mutable state. The string and int constants are
 * compile-time constants that callers inline. Touching a list, an array, a path or getAnimalUnit
 * instead runs the class initializer, which calls YZApplication.getContext(), so a context must be
 * available by then. getAnimalUnit maps an animal bean's name to its counting unit.
 */
package com.drarivia.yz365.widget;

import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.YZApplication;

import java.util.List;

/**
 * 常量
 */
public class Constant {
    public static final String LENGTHJSON = "length_key";
    public static final String FAFANG_KEY = "erbiaofafang";
    public static final String RUKU_KEY = "erbiaoruku";
    public static final String CHULAN_KEY = "jianyichulan";
    public static final String BINGSI_KEY = "bingsixu";
    public static final String CHAKAN_KEY = "xianchangchakan";
    public static final String CHULICHANG_KEY = "chulichang";
    public static final String MUCHANGDINGWEI_KEY = "muchangdingwei";
    public static final String BAOAN_KEY = "wuhaihuabaoan";
    public static final String PHOTO_DUSHI="photo_dushi";
    public static final String PHOTO_SHIDU="photo_shidu";

    public static final String BILLTYPE_KEY = "billType_cacheKey";//功能类型的key

    public static final String CHULI_KEY = "chulichangchuli";//处理厂处理的key


    public static final String ERBIAOHEXIAO_KEY = "erbiaohexiao";//耳标核销缓存,
    public static final String MUZHUHEYAN_KEY = "muzhubiaoheyan";//母猪核验缓存,
    public static final String MUZHUCHENGBAO_KEY = "muzhuchengbao";//母猪承保缓存,

    public static final String CODE_MODE_FAFANG = "CODE_MODE_FAFANG";
    public static final String CODE_MODE_FENPEI = "CODE_MODE_FENPEI";
    public static final String CODE_MODE_GUN = "CODE_MODE_GUN";
    public static final String CODE_MODE_PLQRCODE = "CODE_MODE_PLQRCODE";
    public static final String CODE_MODE_QRCODE = "CODE_MODE_QRCODE";
    public static final String CODE_MODE_RUKU = "CODE_MODE_RUKU";
    public static final String CODE_MODE_TJ = "CODE_MODE_TJ";

    /**
     * These codes run 1 to 7, but the same numbers recur in the groups below (DONGJIANFENSUO is 1,
     * MCZ is 3), so a bare int only has meaning alongside the group it came from.
     */
    public static final int SFZ = 1;
    public static final int YYZZ = 2;
    public static final int GUANFANGSHOUYI = 3;
    public static final int YHK = 4;
    public static final int QUXIANDONGJIAN = 5;
    public static final int WUHAIHUACHULICHANG = 6;
    public static final int WUHAIHUASHOUJIDIAN = 7;

    public static final int DONGJIANFENSUO = 1;
    //主要权限
    public static final int RUKU = 11;
    public static final int FAFANG = 12;
    /**
     * SHENGSHIDONGJIAN, ZXFM and CHULAN all equal 13, so an equality check or switch on the value
     * cannot tell these three apart.
     */
    public static final int SHENGSHIDONGJIAN = 13;
    public static final int ZXFM = 13;
    public static final int CHULAN = 13;
    public static final int CHAKAN = 14;
    public static final int BINGSI = 15;
    public static final int CHULICHANG = 16;
    public static final int MUZHUHEYAN = 17;
    public static final int MUZHUCHENGBAO = 18;
    public static final int MUCHANGDINGWEI = 19;
    public static final int ERBIAOHEXIAO = 20;
    public static final int BAOAN = 21;
    public static final int CHULICHANGCHULI = 22;

    /**
     * Codes in this block overlap the permission codes above (CLC_XCZ and RUKU are both 11) and
     * each other (WHH_QMZ and BD_QMZ are both 12).
     */
    public static final int ADMIN = 4;
    public static final int MCZ = 3;
    public static final int SJC_XCZ = 10;
    public static final int CLC_XCZ = 11;
    public static final int BD_XCZP = 5;
    public static final int BD_YHK = 6;
    public static final int WHH_QMZ = 12;
    public static final int WHHSB_SWZ = 7;
    public static final int XCCKZ = 8;
    public static final int WHHEBZ = 9;

    public static final int YBD_QMZ = 14;

    public static final int YBD_QUN = 17;

    public static final int YBD_GSZL = 16;

    public static final int BD_QMZ = 12;

    public static final int YBD_FA = 18;

    public static final int BAOXIANGONGSI =2;
    /**
     * insurance:险种
     */
    public static List<ResultGetInsEnum.INSTypeBean> insType =null;
    /**
     * insurance:动物的类型
     */
    public static List<ResultGetInsEnum.INSAnimalBean> insAnimal = null;
    /**
     * insurance:关联险种
     */
    public static List<ResultGetInsEnum.INSClauseBean> insClause = null;
    /**
     * insurance:耳标类型
     */
    public static List<ResultGetInsEnum.INSNoIDTypeBean> insNoIDType =null;

    public static final String FARM ="farm";
    public static final String APPLY ="apply";
    public static final String REGISTER ="register";
    /**
     * Eight names that line up by position with the eight codes in insuranceNumber, so index 2
     * goes with 13; the codes skip 15.
     */
    public static String[] insurance = {"太平洋保险", "中华保险", "人保财险", "人寿财险", "燕赵财险",
            "安华农业保险", "大家保险", "平安财产保险"};
    public static int[] insuranceNumber = {11, 12, 13, 14, 16, 17, 18, 19};
    /**
     * Labels repeat here (the plant-receiving label appears four times), so find an entry by its
     * position or by its number in functionsNumber, never by its label.
     */
    public static String[] functions = {"耳标入库", "耳标发放", "检疫出栏", "现场查勘", "病死畜收集",
            "母猪标核验", "处理厂接收", "母猪承保", "养殖户档案", "耳标核销", "投保清单", "报损补标",
            "无害化报案", "耳标调剂", "处理厂处理", "分配耳标", "无害化签名", "接收处理确认",
            "处理厂接收", "处理厂处理", "查勘记录", "统计图表", "养殖场户统计", "预保单月度统计",
            "死亡情况统计", "赔付率统计", "死亡日趋势", "死亡月趋势", "签名", "收集车收集",
            "处理厂接收", "分配普标", "防疫耳标分配", "现场查勘", "收集车收集", "收集点收集",
            "处理厂接收", "处理厂处理", "投保清单",  "定损确认列表", "负责人签字" , "切换地址","查勘记录维护"};
    /**
     * Holds 43 entries, the same count as functions, so positions line up: numbers run 1 to 33,
     * zero-based position 33 jumps to 36, and the last two are 99999 for the address-switch entry
     * and 777777 for the survey-record upkeep entry.
     */
    public static int[] functionsNumber = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
            18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 36, 38, 39, 40, 41, 44, 45,
            46, 99999, 777777};
    public static final String needCheckPhoto ="needCheckPhoto";
    public static final String needInsuranceSign="needInsuranceSign";
    public static final String needVehiclePhoto ="needVehiclePhoto";

    public static final String needVehiclePhotoWhiteList ="needVehiclePhotoWhiteList";
    public static final String EarmarkPhoto ="EarmarkPhoto";
    public static final String needFarmSign ="needFarmSign";
    /**
     * Each of the 13 values equals its own index, so signNumber[i] == i for i from 0 to 12.
     */
    public static int[] signNumber = {0,1,2,3,4,5,6,7,8,9,10,11,12};

    //  em.so文件存放地址(缓存目录)
    public static final String absolutePath = YZApplication.getContext().getCacheDir().getAbsolutePath() + "/em.so";

    //box.so文件存放地址(缓存目录)
    public static final String boxAbsolutePath = YZApplication.getContext().getCacheDir().getAbsolutePath() + "/box.so";

    /**
     * Groups animal names by unit: head for pigs, cattle, donkeys and other large or medium stock,
     * 只 for small animals, 匹 for horses, and kilograms for chicken and other small poultry; a name
     * not listed gets an empty unit.
     */
    public static String getAnimalUnit(ResultGetInsEnum.INSAnimalBean bean) {
        String unit = "";
        // The match must be exact on the name string, and a null name throws NullPointerException
        // at this switch.
        switch (bean.getName()) {
            case "育肥猪":
            case "牛":
            case "其它大型畜":
            case "驴":
            case "能繁母猪":
            case "奶牛":
            case "其它中型畜":
                unit = "头";
                break;
            case "羊":
            case "犬":
            case "其它小型畜":
            case "兔":
            case "猫":
            case "貉":
            case "貂":
                unit = "只";
                break;
            case "马":
                unit = "匹";
                break;
            case "鸡":
            case "其它小型禽":
                unit = "公斤";
                break;
        }
        return unit;
    }
}
