/*
 * Drives the PICC policy screens reached by the 13800000013 login. Individual and collective
 * policies are created, edited and deleted, and members are added to a collective one. openPicc()
 * lands on PiccYuChengBaoActivity and find() searches that list. Each flow fills a form and
 * confirms, then reads the stored policy by id, insured name or the last of policiesOf. It checks
 * the clause, INSOUTYPE, quantities and UNIONFORMID. The failure tests make api/GetList or
 * api/CreateIns answer 500, or switch the substation after a town was picked. They then check that
 * the screen keeps its state and the store gains nothing.
 */
package com.drarivia.yz365.policy;

import android.support.v7.widget.RecyclerView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.piccpolicynew.PiccCollectivelyEditActivity;
import com.drarivia.yz365.piccpolicynew.PiccInfoRegisterActivity;
import com.drarivia.yz365.piccpolicynew.PiccLianBaoHuActivity;
import com.drarivia.yz365.piccpolicynew.PiccSingleRegisterActivity;
import com.drarivia.yz365.piccpolicynew.PiccYuChengBaoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 30 (PICC individual and collective policies, OuType 13) from the program's start, against the server stand-in. */
public class PiccJobsTest extends PolicyTest {

    private void openPicc() {
        // This login uses its own password, not PolicyJobsTest.PASSWORD, and the cancel tap must
        // come before the list entry can be reached.
        login("13800000013", "123456");
        phone.tap("取消");
        phone.tap("投保清单");
        assertEquals(PiccYuChengBaoActivity.class, phone.activity().getClass());
    }

    /** The PICC list searched for one insured. */
    private void find(String insured) {
        phone.type("et_search_YuChengBao", insured);
        phone.tap("tv_search_YuChengBao");
    }

    /** Job 30 when a new search is answered with an HTTP error: the rows it cleared leave the screen (tapping one would crash). */
    @Test
    public void job30_aFailedSearchClearsTheShownRows() {
        openPicc();
        // A row with an edit button must be on screen first, so its absence after the failed
        // search proves the rows were cleared.
        assertTrue(phone.texts(), phone.texts().contains("编辑"));
        // Only GetList calls from here on answer 500; the first list load above already came
        // through.
        phone.server.on("api/GetList", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("tv_search_YuChengBao");
        assertEquals("未获取到对应数据！", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts(), !phone.texts().contains("编辑"));
    }

    @Test
    public void job30_singlePolicyIsCreatedThenEdited() {
        openPicc();
        phone.tap("title_other");
        phone.tap("个体投保");
        phone.type("cet_register_one", "王家");
        phone.tap("tv_query_register_one");
        phone.tap("rl_item_farm_select");
        phone.tap("tv_next_register_one");
        assertEquals(PiccSingleRegisterActivity.class, phone.activity().getClass());
        fix();
        phone.tap("tv_terms_base_info");
        phone.tap("人保育肥猪保险条款");
        phone.type("et_number_base_info", "80");
        sign("rl_yzhih_info");
        phone.tap("btn_upload_info_register");
        phone.tap("确定");
        // The last policy policiesOf returns for 2001 is taken as the one just created.
        List<JsonObject> made = policiesOf("2001");
        JsonObject p = made.get(made.size() - 1);
        assertEquals(201, p.get("CLAUSE_ID").getAsInt());
        assertEquals(13, p.get("INSOUTYPE").getAsInt());
        assertEquals(80, p.get("INSUREDQTY").getAsInt());
        // Only the one signature area was signed, so ListSign holds exactly one entry.
        assertEquals(1, p.getAsJsonArray("ListSign").size());
        find("王家庄养殖场");
        // The row text puts the quantity right after the insured name, so 80 must follow the
        // farm's name.
        assertTrue(rows(phone.activity().findViewById(R.id.lv_search_YuChengBao)).contains("王家庄养殖场 80"));
        phone.tap("编辑");
        assertEquals(PiccSingleRegisterActivity.class, phone.activity().getClass());
        fix();
        phone.type("et_number_base_info", "90");
        phone.tap("btn_upload_info_register");
        phone.tap("确定");
        // The check reads the stored policy by the created one's ID, so the edit must update it in
        // place rather than add a policy.
        assertEquals(90, held("policies", "ID", p.get("ID").getAsString()).get("INSUREDQTY").getAsInt());
    }

    /** Job 30 when the server answers the new single policy with an HTTP error: a tip, the form stays, nothing stored. */
    @Test
    public void job30_aServerErrorOnCreatingKeepsTheForm() {
        openPicc();
        phone.tap("title_other");
        phone.tap("个体投保");
        phone.type("cet_register_one", "王家");
        phone.tap("tv_query_register_one");
        phone.tap("rl_item_farm_select");
        phone.tap("tv_next_register_one");
        fix();
        phone.tap("tv_terms_base_info");
        phone.tap("人保育肥猪保险条款");
        phone.type("et_number_base_info", "80");
        // The table size is taken before the 500 is set up, so any stored policy would show as a
        // difference.
        int before = phone.server.store.table("policies").size();
        phone.server.on("api/CreateIns", r -> new standin.StandIn.Reply(500, "text/plain", new byte[0]));
        phone.tap("btn_upload_info_register");
        assertEquals(PiccSingleRegisterActivity.class, phone.activity().getClass());
        assertTrue(phone.texts(), phone.texts().contains("请检查网络"));
        assertEquals(before, phone.server.store.table("policies").size());
    }

    @Test
    public void job30_collectivePolicyIsCreatedAndChecked() {
        openPicc();
        phone.tap("title_other");
        phone.tap("集体投保");
        fix();
        phone.tap("tv_name_dj");
        phone.tap("解放路街道畜牧站");
        phone.tap("tv_name_towns");
        phone.tap("解放路街道");
        phone.tap("tv_terms_base_info");
        phone.tap("人保育肥猪保险条款");
        phone.tap("tv_save");
        // The first save has no policy name and is refused with a toast; the second, after the
        // name is typed, goes through to the confirm dialog.
        assertEquals("请输入保单名！", ShadowToast.getTextOfLatestToast());
        phone.type("et_name_policy", "东村生猪集体投保");
        phone.tap("tv_save");
        phone.tap("确定");
        JsonObject p = held("policies", "INSUREDNAME", "东村生猪集体投保");
        // The stored record must be collective (INSTYPE 2) and carry the ids the substation and
        // town picks resolved to.
        assertEquals(2, p.get("INSTYPE").getAsInt());
        assertEquals("12", p.get("NOID").getAsString());
        assertEquals(370102001, p.get("TOWNID").getAsInt());
        find("东村生猪集体投保");
        // A new collective policy lists with 0 insured head and its region type.
        assertTrue(rows(phone.activity().findViewById(R.id.lv_search_YuChengBao)).contains("东村生猪集体投保 0 地区联保"));
    }

    @Test
    public void job30_membersOfACollectivePolicyThenItIsDeleted() {
        openPicc();
        find("姚家街道集体投保");
        phone.tap("联保户");
        assertEquals(PiccLianBaoHuActivity.class, phone.activity().getClass());
        // The collective policy starts with a single member row.
        assertEquals(1, ((RecyclerView) phone.activity().findViewById(R.id.lv_search_LianBaoHu)).getAdapter().getItemCount());
        phone.tap("title_other");
        phone.type("cet_register_one", "王家");
        phone.tap("tv_query_register_one");
        phone.tap("rl_item_farm_select");
        phone.tap("tv_next_register_one");
        assertEquals(PiccInfoRegisterActivity.class, phone.activity().getClass());
        fix();
        phone.type("et_number_base_info", "45");
        phone.tap("btn_upload_info_register");
        phone.tap("确定");
        // policiesOf is read again here; its last entry must be the new member, linked by
        // UNIONFORMID to the collective policy 3102.
        JsonObject m = policiesOf("2001").get(policiesOf("2001").size() - 1);
        assertEquals("3102", m.get("UNIONFORMID").getAsString());
        assertEquals(45, m.get("INSUREDQTY").getAsInt());
        assertEquals(PiccLianBaoHuActivity.class, phone.activity().getClass());
        String members = rows(phone.activity().findViewById(R.id.lv_search_LianBaoHu));
        assertTrue(members, members.contains("王家庄养殖场") && members.contains("李大山"));
        phone.back();
        assertTrue(rows(phone.activity().findViewById(R.id.lv_search_YuChengBao)).contains("姚家街道集体投保 105 地区联保"));
        phone.tap("编辑");
        assertEquals(PiccCollectivelyEditActivity.class, phone.activity().getClass());
        phone.tap("tv_delel");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, held("policies", "ID", "3102").get("ISDELETE").getAsInt());
        // Deleting the collective policy must also flag the member created above, seen through the
        // same object m.
        assertEquals(1, m.get("ISDELETE").getAsInt());
    }

    /** Job 30: switching the substation after a town was picked asks for a town of the new one, and saves none of the old. */
    @Test
    public void job30_anotherSubstationClearsTheTownPicked() {
        openPicc();
        phone.tap("title_other");
        phone.tap("集体投保");
        fix();
        phone.tap("tv_name_dj");
        phone.tap("解放路街道畜牧站");
        phone.tap("tv_name_towns");
        phone.tap("解放路街道");
        // Picking a second substation after the town must drop that town, so the save is refused
        // for want of one and nothing is stored.
        phone.tap("tv_name_dj");
        phone.tap("姚家街道畜牧站");
        phone.tap("tv_terms_base_info");
        phone.tap("人保育肥猪保险条款");
        phone.type("et_name_policy", "西村生猪集体投保");
        phone.tap("tv_save");
        assertEquals("请选择所属乡镇！", ShadowToast.getTextOfLatestToast());
        // find returns null here because no policy with that insured name was stored.
        assertEquals(null, phone.server.store.find("policies", "INSUREDNAME", "西村生猪集体投保"));
    }

    /** Job 30: a collective policy opened for editing shows its clause and saves as it is. */
    @Test
    public void job30_collectivePolicyIsEditedWithItsClause() {
        openPicc();
        find("姚家街道集体投保");
        phone.tap("编辑");
        // The editing form must already show the clause tied to 3102, and saving must keep
        // CLAUSE_ID 201 while the quantity becomes 70.
        assertTrue(phone.texts(), phone.texts().contains("人保育肥猪保险条款"));
        phone.type("et_amount", "70");
        phone.tap("tv_save");
        phone.tap("确定");
        JsonObject p = held("policies", "ID", "3102");
        assertEquals(70, p.get("INSUREDQTY").getAsInt());
        assertEquals(201, p.get("CLAUSE_ID").getAsInt());
    }

    /** Job 30: a self-insured policy for a farm not yet on the platform opens the single-policy form once the farm is saved. */
    @Test
    public void job30_aFarmOffThePlatformOpensTheSingleForm() {
        openPicc();
        phone.tap("title_other");
        phone.tap("个体投保");
        // This key finds the farm that PolicyJobsTest shows moving from SystemType 2 to 1; here
        // only the opening of the single-policy form is checked.
        phone.type("cet_register_one", "赵家坡");
        phone.tap("tv_query_register_one");
        phone.tap("rl_item_farm_select");
        phone.tap("tv_next_register_one");
        assertEquals(PiccSingleRegisterActivity.class, phone.activity().getClass());
    }
}
