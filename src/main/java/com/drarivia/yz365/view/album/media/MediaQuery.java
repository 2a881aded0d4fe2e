/*
 * Reads image entries from the device MediaStore and turns them into album MaterialBeans.
 * queryMaterials runs queryImages, which filters by an optional folder prefix and a fixed
 * date-taken cutoff and labels each row through DateFormatter; it then re-sorts the list newest
 * first. groupByDate takes that sorted list and cuts it into MaterialGroup runs that share a date
 * label. The ContentResolver given to the constructor is the only shared state, and only the query
 * path uses it.
 */
package com.drarivia.yz365.view.album.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.drarivia.yz365.view.album.bean.MaterialBean;
import com.drarivia.yz365.view.album.bean.MaterialGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaQuery {
    private ContentResolver resolver;

    public MediaQuery(ContentResolver resolver) {
        this.resolver = resolver;
    }
    /**
     * Leaves the resolver null, so calling queryMaterials on such an instance throws
     * NullPointerException; groupByDate does not use the resolver.
     */
    public MediaQuery(){
    }
    /**
     * @param path 物料来源地址
     * @return 图片物料列表
     */
    private List<MaterialBean> queryImages(String path) {

        List<MaterialBean> materialBeans = new ArrayList<>();
        Cursor cursor = null;
        if (!TextUtils.isEmpty(path)){
            // A non-empty path is made relative to the external storage root and matched as a DATA
            // prefix through LIKE with a trailing %; an empty or null path queries all images.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + path;
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA + " like ?", new String[]{path + "%"}, MediaStore.Images.Media.DATE_TAKEN + " desc");}
        else{
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.DATE_TAKEN + " desc");}
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String urlPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                long mediaCreateTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));

                // Rows whose date taken is at or below the fixed cutoff are skipped; inside a
                // do-while, continue still evaluates moveToNext, so the loop advances.
                if (mediaCreateTime <= 1627635775000L) {
                    continue;
                }

                long mediaId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String mediaName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String createDate = DateFormatter.formatDate(mediaCreateTime);
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));

                MaterialBean material = new MaterialBean(urlPath, createDate, mediaId, bucketName, mediaName, 1, size, mediaCreateTime, 0L,null);
                materialBeans.add(material);

            } while (cursor.moveToNext());
            cursor.close();
        }
        return materialBeans;
    }

    /**
     * 根据物料的日期，对其进行归类(如:"12月20日", "12月19日"...)
     * @param materialBeans
     * @return
     */
    public List<MaterialGroup> groupByDate(ArrayList<MaterialBean> materialBeans) {
        ArrayList<MaterialGroup> itemGroups = new ArrayList<>();
        ArrayList<MaterialBean> materialChilds = new ArrayList<>();
        List<String> listGroupName = new ArrayList<>();
        String grouptitle = "";
        for (int m = 0; m < materialBeans.size(); m++) {
                // A label not seen before starts a new group: the run collected so far is copied
                // into a new MaterialGroup under the previous title, because materialChilds is
                // cleared and reused.
                if (!listGroupName.contains(materialBeans.get(m).getCreateDate())) { //物料日期不在集合中
                    //先把前面的集合保存到分组中
                    if (materialChilds.size() > 0) {
                        ArrayList<MaterialBean> groupItems = new ArrayList<MaterialBean>();
                        groupItems.addAll(materialChilds);
                        MaterialGroup itemGroup = new MaterialGroup();
                        itemGroup.setName(grouptitle);
                        itemGroup.setItems(groupItems);
                        itemGroups.add(itemGroup);
                        materialChilds.clear();
                    }

                    listGroupName.add(materialBeans.get(m).getCreateDate());
                    grouptitle = materialBeans.get(m).getCreateDate();
                }

                // Only items matching the current title are added, so equal labels must be
                // contiguous; labels 今天, 今天, 12月19日 give two groups of 2 and 1, while a label met
                // again later joins no group.
                if (grouptitle.equals(materialBeans.get(m).getCreateDate())) {
                    materialChilds.add(materialBeans.get(m));
                }

            //最后一项时保存当前分组
            if (m == materialBeans.size() - 1) {
                ArrayList<MaterialBean> groupItems = new ArrayList<MaterialBean>();
                groupItems.addAll(materialChilds);
                MaterialGroup itemGroup = new MaterialGroup();
                itemGroup.setName(grouptitle);
                itemGroup.setItems(groupItems);
                itemGroups.add(itemGroup);
            }
        }
        return itemGroups;
    }
    /**
     * 查询所有物料
     *
     * @param path 物料来源地址
     * @return 物料列表
     */

    public ArrayList<MaterialBean> queryMaterials(String path) {
        ArrayList<MaterialBean> materialBeans = new ArrayList<>();
        materialBeans.addAll(queryImages(path));
        //按时间倒序排序
        Collections.sort(materialBeans, new Comparator<MaterialBean>() {
            @Override
            public int compare(MaterialBean o1, MaterialBean o2) {
                return Long.valueOf(o2.getCreateTime()).compareTo(Long.valueOf(o1.getCreateTime()));
            }
        });

        return materialBeans;
    }
}
