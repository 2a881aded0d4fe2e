/*
 * Runs the main policy jobs from login. It covers the region's list and its search, and
 * pre-insuring a farm with signatures, bank details or an AI head count. It also covers
 * registering a new farm, and editing, deleting and surrendering a policy. Three helpers bring
 * each test to its starting screen: preInsure() to a filled policy form, fillFarm() to a filled
 * farm form, editPolicy() to the form of one listed policy. Tests then read either the screen text
 * or the server store. For the failure paths, a 500 is set on one endpoint before the submitting
 * tap, and the test checks that the form stays and nothing is stored.
 */
package com.drarivia.yz365.policy;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.function.YuBaoDan.activity.InfoRegisterActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.NewFarmActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.YuChengBaoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 24-27 (inventory/jobs.md, group C) from the program's start, against the server stand-in. */
public class PolicyJobsTest extends PolicyTest {


    @Test
    public void job24_policyListShowsTheRegionsPolicies() {
        openList("13800000001", PASSWORD);
        assertEquals(YuChengBaoActivity.class, phone.activity().getClass());
        RecyclerView rv = phone.activity().findViewById(R.id.lv_search_YuChengBao);
        String t = rows(rv);
        // Each fragment is a whole row's text, so a change in the order or spacing of any field
        // breaks the match; only the two rows that are not joint policies end with the edit
        // button.
        assertTrue(t, t.contains("4 育肥猪 PSD2025370102000103 2099-12-31 东村生猪联保 150 地区联保 联保户")
                && t.contains("2 能繁母猪 PSD2025370102000102 2099-12-31 李大山 20 投保户 编辑")
                && t.contains("0 育肥猪 PSD2025370102000101 2099-12-31 王建国 50 养殖场 分配耳标 编辑"));
        // The spinner choice at index 3 and the typed key together narrow the list, so one insured
        // stays and the other goes.
        phone.pick("sp_search_YuChengBao", 3);
        phone.type("et_search_YuChengBao", "李家");
        phone.tap("tv_search_YuChengBao");
        t = rows(rv);
        assertTrue(t, t.contains("李大山") && !t.contains("王建国"));
    }

    @Test
    public void job24_aServerErrorOnTheListShowsAMessage() {
        // The 500 is set before login, so the very first list load fails, yet the list screen must
        // still open with the network tip.
        phone.server.on("api/GetList", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        openList("13800000001", PASSWORD);
        assertEquals(YuChengBaoActivity.class, phone.activity().getClass());
        assertTrue(phone.texts(), phone.texts().contains("请检查网络"));
    }

    /** Job 24 when a new search is answered with an HTTP error: the rows it cleared leave the screen. */
    @Test
    public void job24_aFailedSearchClearsTheShownRows() {
        openList("13800000001", PASSWORD);
        assertTrue(phone.texts(), phone.texts().contains("东村生猪联保"));
        phone.server.on("api/GetList", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("tv_search_YuChengBao");
        // One check must see both the tip and the absence of the row that was shown before the
        // search.
        assertTrue(phone.texts(), phone.texts().contains("请检查网络") && !phone.texts().contains("东村生猪联保"));
    }

    /** From the list: "新增" -> farm search -> the farm -> the form (clause, number, two signatures, bank details) -> CreateIns. */
    private void preInsure(String farmKey, String clause, String qty) {
        // The helper stops short of saving, so callers add signatures or submit themselves; an
        // empty qty lets the missing-number check be tested.
        openList("13800000001", PASSWORD);
        phone.tap("title_other");
        phone.type("cet_register_one", farmKey);
        phone.tap("tv_query_register_one");
        phone.tap("rl_item_farm_select");
        phone.tap("tv_next_register_one");
        assertEquals(InfoRegisterActivity.class, phone.activity().getClass());
        fix();
        phone.tap("tv_terms_base_info");
        phone.tap(clause);
        phone.type("et_number_base_info", qty);
    }

    @Test
    public void job25_preInsureCreatesThePolicyWithSignaturesAndPhotos() {
        preInsure("李家", "育肥猪养殖保险条款", "35");
        sign("rl_yzhih_info");
        sign("rl_baoxian_info");
        phone.tap("rb_photos_info_register");
        phone.type("et_bank_code_photo_info", "6222020000000099");
        phone.type("et_user_name_photo_info", "李大山");
        phone.tap("btn_upload_info_register");
        phone.tap("确定");
        // The policy just made is taken as the last one policiesOf returns for 2002.
        List<JsonObject> made = policiesOf("2002");
        JsonObject p = made.get(made.size() - 1);
        assertEquals(101, p.get("CLAUSE_ID").getAsInt());
        assertEquals(35, p.get("INSUREDQTY").getAsInt());
        // Bank details are stored in the nested Expand object, not at the policy's top level.
        assertEquals("6222020000000099", p.getAsJsonObject("Expand").get("BANKCODE").getAsString());
        assertEquals(2, p.getAsJsonArray("ListSign").size());
        // Both signatures, one from each signed area, must be uploaded under the register/ prefix
        // of the server's files endpoint.
        for (JsonElement e : p.getAsJsonArray("ListSign"))
            assertTrue(e.toString(), e.getAsJsonObject().get("SIGNPHOTO").getAsString().startsWith(phone.server.url() + "files?key=register/"));
        assertEquals(YuChengBaoActivity.class, phone.activity().getClass());
        String t = rows(phone.activity().findViewById(R.id.lv_search_YuChengBao));
        // The new row must begin with 0 and the text of R.string.net_bao_dan_code where a policy
        // number stands, and end with the farm, 35 and its type.
        assertTrue(t, t.startsWith("0 育肥猪 " + phone.activity().getString(R.string.net_bao_dan_code) + " ") && t.contains("李家母猪场 35 投保户"));
    }

    @Test
    public void job25_checksTheFormAndTheServerRefusesASecondPolicyOfTheClause() {
        // The empty quantity makes the first save stop at the client check; the farm this key
        // finds already holds a policy of this clause, so the next save is refused by the server
        // and the table keeps its size.
        preInsure("王家", "育肥猪养殖保险条款", "");
        phone.tap("btn_upload_info_register");
        assertEquals("请输入投保数量", ShadowToast.getTextOfLatestToast());
        int before = phone.server.store.table("policies").size();
        phone.type("et_number_base_info", "10");
        phone.tap("btn_upload_info_register");
        assertTrue(phone.texts(), phone.texts().contains("不能重复投保"));
        assertEquals(before, phone.server.store.table("policies").size());
    }

    /** Job 25 when the server answers the new policy with an HTTP error: a tip, the form stays, nothing stored. */
    @Test
    public void job25_aServerErrorOnCreatingKeepsTheForm() {
        preInsure("李家", "育肥猪养殖保险条款", "35");
        int before = phone.server.store.table("policies").size();
        phone.server.on("api/CreateIns", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("btn_upload_info_register");
        assertEquals(InfoRegisterActivity.class, phone.activity().getClass());
        assertTrue(phone.texts(), phone.texts().contains("请检查网络"));
        assertEquals(before, phone.server.store.table("policies").size());
    }

    /** The farm form of job 26 filled in (the ID card photographed; OCR is not to be had, so the number is typed). */
    private void fillFarm(String name, String noId) throws Exception {
        openList("13800000001", PASSWORD);
        phone.tap("title_other");
        phone.tap("btn_addFarm_register_one");
        assertEquals(NewFarmActivity.class, phone.activity().getClass());
        phone.tap("spinner_type_add_farm");
        // Choices are made by position, so the stored farm depends on the option order; the second
        // town entry is what job26 expects as TownId 370102002.
        popupPick(1);
        phone.type("et_name_add_farm", name);
        phone.type("et_person_add_farm", "孙志强");
        phone.type("et_phone_add_farm", "13900000005");
        phone.tap("tv_pasture_zl");
        popupPick(0);
        phone.type("et_yu_number_pasture", "120");
        phone.type("et_neng_number_pasture", "260");
        phone.tap("spinner_codeType_add_farm");
        popupPick(0);
        phone.tap("img_idcard_add_farm");
        phone.tap("正面");
        // The camera result comes back as an ok reply carrying a generated 640 by 400 photo, which
        // must end up as ZJ_Photo under the farm/ key.
        phone.result("ok photo=" + photo(640, 400));
        phone.type("et_code_add_farm", noId);
        phone.type("et_validity_add_farm", "2036-05-01");
        phone.tap("spinner_town_add_farm");
        popupPick(1);
        phone.type("et_village_add_farm", "西村");
        phone.type("et_address_add_farm", "姚家街道西村30号");
    }

    @Test
    public void job26_registerAFarmThenItIsFoundBySearch() throws Exception {
        fillFarm("孙家养殖场", "370102198503033333");
        phone.tap("btn_upload_add_farm");
        // The new farm is looked up by the ID number typed into the form.
        JsonObject f = held("farms", "NoID", "370102198503033333");
        assertEquals("孙家养殖场", f.get("FarmName").getAsString());
        assertEquals(370102002, f.get("TownId").getAsInt());
        assertTrue(f.toString(), f.get("ZJ_Photo").getAsString().startsWith(phone.server.url() + "files?key=farm/"));
        // A saved farm goes straight on to the policy form, which must show the new farm's name.
        assertEquals(InfoRegisterActivity.class, phone.activity().getClass());
        fix();
        assertTrue(phone.texts().contains("孙家养殖场"));
        phone.back();
        phone.type("cet_register_one", "孙家");
        phone.tap("tv_query_register_one");
        RecyclerView found = phone.activity().findViewById(R.id.lv_register_one);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(rows(found).contains("孙家养殖场"));
    }

    @Test
    public void job26_aFarmWhoseIdIsRegisteredIsRefused() throws Exception {
        // An empty ID number is refused first and the form stays; the second try uses a number
        // already registered, which the server refuses by naming that farm.
        fillFarm("王家庄二场", "");
        phone.tap("btn_upload_add_farm");
        assertEquals(NewFarmActivity.class, phone.activity().getClass());
        phone.type("et_code_add_farm", "370102198001011234");
        phone.tap("btn_upload_add_farm");
        assertTrue(phone.texts(), phone.texts().contains("已登记为养殖户：王家庄养殖场"));
        assertEquals(NewFarmActivity.class, phone.activity().getClass());
    }

    @Test
    public void job26_aServerErrorOnTheRegistrationKeepsTheForm() throws Exception {
        fillFarm("孙家养殖场", "370102198503033333");
        phone.server.on("api/Reg", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("btn_upload_add_farm");
        assertEquals(NewFarmActivity.class, phone.activity().getClass());
        assertTrue(phone.texts(), phone.texts().contains("请检查网络"));
        // The failed registration must leave no farm with this ID number in the store.
        assertNull(phone.server.store.find("farms", "NoID", "370102198503033333"));
    }

    /** The list searched for one insured, then that row's edit button: the form of the policy. */
    private void editPolicy(String insured) {
        openList("13800000001", PASSWORD);
        phone.type("et_search_YuChengBao", insured);
        phone.tap("tv_search_YuChengBao");
        phone.tap("编辑");
        assertEquals(InfoRegisterActivity.class, phone.activity().getClass());
        fix();
    }

    @Test
    public void job27_editThenDeleteAPolicy() {
        editPolicy("王建国");
        phone.type("et_number_base_info", "60");
        phone.tap("btn_upload_info_register");
        phone.tap("确定");
        // The edit must update policy 3001 in place.
        assertEquals(60, held("policies", "ID", "3001").get("INSUREDQTY").getAsInt());
        phone.tap("编辑");
        fix();
        phone.tap("btn_delete_info_register");
        assertTrue(phone.texts().contains("确定要删除该保单吗？"));
        phone.tap("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, held("policies", "ID", "3001").get("ISDELETE").getAsInt());
        // Searching again after the delete leaves one row for the same search key.
        phone.tap("tv_search_YuChengBao");
        assertEquals(1, ((RecyclerView) phone.activity().findViewById(R.id.lv_search_YuChengBao)).getAdapter().getItemCount());
    }

    @Test
    public void job27_surrenderAPolicyWithEarmarks() {
        editPolicy("李大山");
        // For this policy the delete button carries the surrender label, and its confirm text and
        // toast differ from a delete.
        assertEquals("退保", ((TextView) phone.find("btn_delete_info_register")).getText().toString());
        phone.tap("btn_delete_info_register");
        assertTrue(phone.texts().contains("确定要退保吗？"));
        phone.tap("确定");
        assertEquals("退保成功", ShadowToast.getTextOfLatestToast());
        // Surrender sets Status rather than ISDELETE, so the policy's row stays in the list.
        assertEquals("已退保", held("policies", "ID", "3002").get("Status").getAsString());
        assertTrue(rows(phone.activity().findViewById(R.id.lv_search_YuChengBao)).contains("李大山 20 投保户"));
    }

    @Test
    public void job25_aiHeadCountAndMapPointOfAnOuType12Insurer() throws Exception {
        // This login is the OuType 12 insurer, whose form offers the AI head count and the map
        // point; INSOUTYPE 12 is checked below.
        openList("13800000012", PASSWORD);
        phone.tap("title_other");
        phone.type("cet_register_one", "李家");
        phone.tap("tv_query_register_one");
        phone.tap("rl_item_farm_select");
        phone.tap("tv_next_register_one");
        fix();
        phone.tap("tv_terms_base_info");
        phone.tap("农业育肥猪保险条款");
        phone.type("et_number_base_info", "30");
        phone.tap("rb_photos_info_register");
        phone.tap("tv_orc_get");
        phone.tap("tv_camear");
        // The count expected below is 5 throughout: on the count label, in et_number_ai_last, in
        // AI_PHOTO_AMOUNT and in the quantity of the first AIPhotos entry.
        phone.result("ok photo=" + photo(800, 600, 5));
        phone.tap("tv_orc_pic");
        assertEquals("点数图：5头", ((TextView) phone.find("tv_orc_number")).getText().toString());
        phone.tap("tv_orc_save");
        assertEquals("5", ((TextView) phone.find("et_number_ai_last")).getText().toString());
        // Confirming the map point fills LONGITUDE in Expand, checked after the save.
        phone.tap("tv_point_photo_info");
        phone.tap("确定");
        phone.tap("btn_upload_info_register");
        phone.tap("确定");
        List<JsonObject> made = policiesOf("2002");
        JsonObject p = made.get(made.size() - 1);
        assertEquals(12, p.get("INSOUTYPE").getAsInt());
        assertEquals(5, p.get("AI_PHOTO_AMOUNT").getAsInt());
        JsonObject ai = p.getAsJsonArray("AIPhotos").get(0).getAsJsonObject();
        assertEquals(5, ai.get("quantity").getAsInt());
        assertTrue(ai.toString(), ai.get("photo_url").getAsString().startsWith(phone.server.url() + "files?key=apply/"));
        assertEquals("117.058143", p.getAsJsonObject("Expand").get("LONGITUDE").getAsString());
    }

    @Test
    public void job25_aFarmOfAnotherSystemJoinsThePlatformFirst() {
        openList("13800000001", PASSWORD);
        phone.tap("title_other");
        phone.type("cet_register_one", "赵家");
        phone.tap("tv_query_register_one");
        // Farm 2004 has SystemType 2 while only searched and 1 after tv_next_register_one, so
        // moving on joins it to the platform before the form opens.
        assertEquals(2, held("farms", "ID", "2004").get("SystemType").getAsInt());
        phone.tap("rl_item_farm_select");
        phone.tap("tv_next_register_one");
        assertEquals(1, held("farms", "ID", "2004").get("SystemType").getAsInt());
        assertEquals(InfoRegisterActivity.class, phone.activity().getClass());
        fix();
        assertEquals("赵家坡养殖户", ((TextView) phone.find("et_person2_base_info")).getText().toString());
    }
}
