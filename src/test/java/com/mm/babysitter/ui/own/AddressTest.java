/*
 * Tests the address screens against the logged-in user stored by the test server. They cover
 * editing the home area and street, adding a named address picked from a search, and a hospital
 * search that returns the typed text. Each screen is started from home and driven through its
 * views. Results are checked both in the Intent the screen returns and in the user's JSON record,
 * which the test holds by reference and which the server updates in place.
 */
package com.mm.babysitter.ui.own;

import android.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mm.babysitter.MainActivity;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends ServerTestCase {

    @Test
    public void editsTheHomeAddress() throws Exception {
        JsonObject user = loginAs(0);
        MainActivity main = home();
        AddressActivity.start(main, 4);
        AddressActivity address = next(main, AddressActivity.class);
        // The area field starts as province, city and district joined with no separator.
        assertEquals(user.get("provincePlace").getAsString() + user.get("cityPlace").getAsString()
                + user.get("districtPlace").getAsString(), text(address, R.id.edit_area));
        click(address, R.id.area_layout);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Picking item 3 in the area dialog replaces the whole area text with 广东深圳市南山区.
        shadowOf(picker).clickOnItem(3);
        assertEquals("广东深圳市南山区", text(address, R.id.edit_area));
        // An emptied street makes save refuse with a toast.
        type(address, R.id.edit_name, "");
        click(address, R.id.txt_right);
        assertEquals("请输入家庭地址", ShadowToast.getTextOfLatestToast());
        type(address, R.id.edit_name, "科技园路9号");
        click(address, R.id.txt_right);
        await(address::isFinishing);
        // The result carries only the street, as uaddress. The server record gets both the new
        // province and the new street.
        assertEquals("科技园路9号", shadowOf(address).getResultIntent().getStringExtra("uaddress"));
        assertEquals("广东", user.get("provincePlace").getAsString());
        assertEquals("科技园路9号", user.get("uaddress").getAsString());
    }

    @Test
    public void addsAnAddressNamedFromTheSearch() throws Exception {
        JsonObject user = loginAs(0);
        MainActivity main = home();
        AddAddressActivity.start(main, 5);
        AddAddressActivity add = next(main, AddAddressActivity.class);
        // An empty form asks for the address name first, before the door number.
        click(add, R.id.txt_right);
        assertEquals("请输入地址名称", ShadowToast.getTextOfLatestToast());
        click(add, R.id.linear_address_name);
        SearchAddressActivity search = next(add, SearchAddressActivity.class);
        type(search, R.id.edit_search, "医院");
        ListView tips = search.findViewById(R.id.list_search);
        // No await is needed: the two suggestions for 医院 are already listed.
        assertEquals(2, tips.getAdapter().getCount());
        // Picks the second suggestion; its name fills the address name after passResult().
        shadowOf(tips).performItemClick(1);
        passResult(add, search);
        assertEquals("北京协和医院", text(add, R.id.txt_address_name));
        click(add, R.id.txt_right);
        // With a name set, the door number is checked next.
        assertEquals("请输入门牌号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_address_no, "3号楼");
        click(add, R.id.txt_right);
        await(add::isFinishing);
        // The new address is the first entry of the user's addresses array on the server.
        JsonObject stored = user.getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("北京协和医院", stored.get("name").getAsString());
        assertEquals("3号楼", stored.get("doorPlate").getAsString());
    }

    @Test
    public void hospitalSearchReturnsTheTypedText() {
        MainActivity main = home();
        SearchHospitalActivity.launchHospitalSearch(main, "医院管理", 6);
        SearchHospitalActivity search = next(main, SearchHospitalActivity.class);
        assertEquals("请输入或者选择医院", ((android.widget.EditText) search.findViewById(R.id.edit_search)).getHint());
        click(search, R.id.txt_right);
        // Confirming with nothing typed toasts instead of returning.
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        type(search, R.id.edit_search, "妇幼");
        // 妇幼 matches exactly one listed hospital.
        assertEquals(1, ((ListView) search.findViewById(R.id.list_search)).getAdapter().getCount());
        click(search, R.id.txt_right);
        // Confirming returns the typed text itself as address, not the matching row.
        assertEquals("妇幼", shadowOf(search).getResultIntent().getStringExtra("address"));
    }
}
