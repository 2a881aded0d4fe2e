package com.drarivia.yz365.db;

import android.content.Context;
import android.text.TextUtils;

import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.utils.FileHashUtils;

import java.io.File;

/**
 * Static helpers that build a PicBean or EarmarkBean stamped with the current date and store it
 * through the DBManager singleton.
 */
public class DBUtils {
    /***
     * @param taskId         任务号
     * @param EarNumber      耳标号
     * @param ResourceType   1:承保4：查勘
     * @param Position       承保：保项 查勘：1：补栏前查勘 2：出险现场查勘
     * @param Oper           1：承保阶段照片 4：查勘阶段照片
     * @param oldFile        照片或视频路径
     * @param newpath        压缩照片或缩略图路径
     * @param TypeFlag       照片类型:照片 视频
     */
    public static void savePicForDB(Context context, String taskId, String EarNumber, int ResourceType, int Position, String FileName,
                                    String oldFile, String newpath, String TypeFlag, int Oper, int i, int picBeanDB) {
        // The unique string is taskId plus the compressed path, or taskId plus the original path
        // when there is none. For example, "T1" and "/p/a.jpg" give "T1/p/a.jpg". The MD5 is
        // taken from oldFile, or from newpath for a photo only the server holds (oldFile "").
        PicBean picBean = new PicBean(taskId, EarNumber, "", ResourceType, Oper, Position, FileName,
                oldFile, newpath, FileHashUtils.computeMd5(new File(TextUtils.isEmpty(oldFile) ? newpath : oldFile)),
                DateUtils2.getCurrentDate(), i, TypeFlag, TextUtils.isEmpty(newpath) ?
                taskId + oldFile : taskId + newpath, picBeanDB, 0);
        DBManager.getInstance(context).insertPicOne(picBean);
    }

    /**
     * Same as above, except the caller supplies uniqueString and flags where the first form passes
     * 0.
     */
    public static void savePicForDB(Context context, String taskId, String EarNumber, int ResourceType, int Position, String FileName,
                                    String oldFile, String newpath, String TypeFlag, int Oper, int i, int picBeanDB,
                                    String uniqueString, Integer flags
    ) {
        PicBean picBean = new PicBean(taskId, EarNumber, "", ResourceType, Oper, Position, FileName,
                oldFile, newpath, FileHashUtils.computeMd5(new File(TextUtils.isEmpty(oldFile) ? newpath : oldFile)),
                DateUtils2.getCurrentDate(), i, TypeFlag, TextUtils.isEmpty(newpath) ?
                taskId + oldFile : taskId + newpath, picBeanDB, uniqueString, flags);
        DBManager.getInstance(context).insertPicOne(picBean);
    }


    /***
     * @param ispay 是否缴费
     */
    public static void saveEarmarkFroDB(Context context, String taskId, int oper, String earmark, String height, String weight) {
        saveEarmarkFroDB(context, taskId, oper, 0, earmark, height, weight, 0);
    }

    public static void saveEarmarkFroDB(Context context, String taskId, int oper, int ispay, String earmark, String height, String weight, int lengthLevel) {
        // No id is passed, so it stays null and the DAO assigns it.
        EarmarkBean picBean = new EarmarkBean(taskId, oper, ispay,
                earmark, height, weight, DateUtils2.getCurrentDate(), lengthLevel);
        DBManager.getInstance(context).insertEarmarkOne(picBean);
    }

}
