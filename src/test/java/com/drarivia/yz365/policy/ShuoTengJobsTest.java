/*
 * Drives the vet-drug insurance flow for one account through the UI and checks what reaches the
 * server's store. fillDrugPolicy carries a new policy from the list, through a farm search and
 * choice, to a filled form without submitting it. The tests then either upload it with its four
 * photo groups or upload it without photos. Two more tests delete an existing policy and answer
 * the list request with an error. PolicyTest restores the store after each test, so policies made
 * or deleted here do not pile up.
 */
package com.drarivia.yz365.policy;

import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.shuoteng.ShuoTengSingleRegisterActivity;
import com.drarivia.yz365.shuoteng.ShuoTengYuChengBaoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 31 (veterinary-drug insurance, OuType 13 + OuChannel 1) from the program's start, against the server stand-in. */
public class ShuoTengJobsTest extends PolicyTest {

    /** The vet-drug list, "新增", a farm, and the form with clause, address, end date and drug filled in. */
    private void fillDrugPolicy() {
        openList("13800000014", PolicyJobsTest.PASSWORD);
        assertEquals(ShuoTengYuChengBaoActivity.class, phone.activity().getClass());
        // The title bar's extra button starts a new policy; the farm is then searched by name and
        // the first farm row is selected.
        phone.tap("title_other");
        phone.type("cet_register_one", "李家");
        phone.tap("tv_query_register_one");
        phone.tap("rl_item_farm_select");
        phone.tap("tv_next_register_one");
        assertEquals(ShuoTengSingleRegisterActivity.class, phone.activity().getClass());
        // The fix is given right after the register screen opens, before any field is touched; the
        // edit test does the same after reopening.
        fix();
        phone.tap("tv_terms_base_info");
        phone.tap("兽药添加剂生猪保险条款");
        phone.type("et_address_base_info", "姚家街道西村8号");
        phone.tap("tv_end_time_base_info");
        // The date picker is accepted as offered, so the end date is whatever it proposes.
        phone.tap("OK");
        phone.tap("tv_terms_drug_type");
        phone.tap("饲料添加剂");
        phone.tap("tv_terms_drug_name");
        phone.tap("泰乐菌素预混剂");
        phone.type("et_number_drug", "6");
        phone.type("et_number_drug_ml", "100");
        // Only values are typed here; each test decides whether and when to upload.
        phone.type("et_number_base_info", "60");
    }

    @Test
    public void job31_vetDrugPolicyWithItsFourPhotoGroups() throws Exception {
        fillDrugPolicy();
        phone.tap("rb_photos_info_register");
        // One file serves all four photo groups: each add button opens the choice, the camera
        // entry is taken, and the file comes back as the camera's result.
        String f = photo(800, 600);
        for (String add : new String[]{"img_add_photo_wu", "img_add_photo_wu_gongs", "img_add_photo_qun", "img_add_photo_fa"}) {
            phone.tap(add);
            phone.tap("拍照");
            phone.result("ok photo=" + f);
        }
        phone.tap("btn_upload_info_register");
        phone.tap("确定");
        // The policy just made is taken as the farm's last stored one.
        List<JsonObject> made = policiesOf("2002");
        JsonObject p = made.get(made.size() - 1);
        // The clause chosen by its text is expected to be stored as CLAUSE_ID 301, with the drug's
        // name and count inside a nested StDrug object.
        assertEquals(301, p.get("CLAUSE_ID").getAsInt());
        assertEquals("泰乐菌素预混剂", p.getAsJsonObject("StDrug").get("drugName").getAsString());
        assertEquals(6, p.getAsJsonObject("StDrug").get("drugAmount").getAsInt());
        // Each of the four Expand photo fields must hold a URL that starts with the server's files
        // route and the shuoteng/ key prefix, which shows the photo was uploaded.
        for (String k : new String[]{"Drug_Photo", "Farm_Photo", "Cow_Photo", "Receipt_Photo"})
            assertTrue(k, p.getAsJsonObject("Expand").get(k).getAsString().startsWith(phone.server.url() + "files?key=shuoteng/"));
        assertEquals(ShuoTengYuChengBaoActivity.class, phone.activity().getClass());
        assertTrue(rows(phone.activity().findViewById(R.id.lv_search_YuChengBao)).contains("李家母猪场"));
        // Reopening the policy checks that the drug name and the ml amount come back into the
        // form.
        phone.tap("编辑"); // the newest policy comes first
        assertEquals(ShuoTengSingleRegisterActivity.class, phone.activity().getClass());
        fix();
        assertEquals("泰乐菌素预混剂", ((TextView) phone.find("tv_terms_drug_name")).getText().toString());
        assertEquals("100", ((TextView) phone.find("et_number_drug_ml")).getText().toString());
    }

    @Test
    public void job31_drugPhotosAreRequired() {
        fillDrugPolicy();
        // Comparing the row count before and after shows that the refused upload stored nothing.
        int before = phone.server.store.table("policies").size();
        phone.tap("btn_upload_info_register");
        assertEquals("附加信息模块中的药品包装照片，不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, phone.server.store.table("policies").size());
    }

    @Test
    public void job31_aVetDrugPolicyIsDeleted() {
        openList("13800000014", PolicyJobsTest.PASSWORD);
        phone.type("et_search_YuChengBao", "王建国");
        phone.tap("tv_search_YuChengBao");
        // The search narrows the list, so the edit button tapped belongs to the searched insured's
        // policy.
        phone.tap("编辑");
        assertEquals(ShuoTengSingleRegisterActivity.class, phone.activity().getClass());
        fix();
        phone.tap("btn_delete_info_register");
        assertTrue(phone.texts().contains("确定要删除该保单吗？"));
        phone.tap("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deletion is a flag: row 3201 stays in the store with ISDELETE set to 1, while the list
        // no longer shows it.
        assertEquals(1, held("policies", "ID", "3201").get("ISDELETE").getAsInt());
        assertTrue(!rows(phone.activity().findViewById(R.id.lv_search_YuChengBao)).contains("王建国"));
    }

    /** Job 31 when a new search is answered with an HTTP error: the rows it cleared leave the screen (tapping one would crash). */
    @Test
    public void job31_aFailedSearchClearsTheShownRows() {
        openList("13800000014", PolicyJobsTest.PASSWORD);
        assertTrue(phone.texts(), phone.texts().contains("编辑"));
        // From here on, the list request is answered with HTTP 500 and an empty body.
        phone.server.on("api/GetShuoTengList", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("tv_search_YuChengBao");
        assertEquals("未获取到对应数据！", ShadowToast.getTextOfLatestToast());
        // The edit buttons seen before must be gone, so the failed reply emptied the list rather
        // than leaving stale rows.
        assertTrue(phone.texts(), !phone.texts().contains("编辑"));
    }
}
