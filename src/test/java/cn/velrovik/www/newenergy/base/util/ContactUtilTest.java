/*
 * Runs ContactUtil and MyContactUtil over the same provider rows and compares the JSON array
 * strings they return. registerContacts puts the provider under ContactsContract.AUTHORITY before
 * each test, so the utilities' queries reach it through the application's content resolver. The
 * tests record how the two differ on one person's several numbers and emails, and on a name with
 * no mobile or email.
 */
package cn.velrovik.www.newenergy.base.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The host has no contacts, so the test registers a contacts provider holding two people's Data
 * rows: 张三 with two mobile-like numbers, two emails and a company; and one with a 40-character
 * name whose only number is of an unlisted type.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUtilTest {

    /**
     * MyContactUtil is expected to keep only its first 31 characters.
     */
    private static final String LONG_NAME = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";

    public static class ContactsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores every argument, so any query returns all eight rows in this order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // columns: raw contact, mimetype, data1, data2, data3, data5
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Data.RAW_CONTACT_ID,
                    ContactsContract.Data.MIMETYPE, "data1", "data2", "data3", "data5"});
            // Under the Data contract a name row holds the display name in data1, given name in
            // data2 and family name in data3. Phone and email rows hold the value in data1 and the
            // type in data2, and an organization row holds the company in data1.
            c.addRow(new Object[]{1, StructuredName.CONTENT_ITEM_TYPE, "张三", "三", "张", null});
            // The mobile number comes first, and phone and email rows alternate, so each utility's
            // handling of row order shows in its output.
            c.addRow(new Object[]{1, Phone.CONTENT_ITEM_TYPE, "138-0013-8000", Phone.TYPE_MOBILE, null, null});
            c.addRow(new Object[]{1, Email.CONTENT_ITEM_TYPE, "a@x.example", Email.TYPE_HOME, null, null});
            // The spaces here and the dashes above show how each utility writes numbers.
            c.addRow(new Object[]{1, Phone.CONTENT_ITEM_TYPE, "010 8888 6666", Phone.TYPE_HOME, null, null});
            c.addRow(new Object[]{1, Email.CONTENT_ITEM_TYPE, "b@x.example", Email.TYPE_WORK, null, null});
            c.addRow(new Object[]{1, Organization.CONTENT_ITEM_TYPE, "红点科技", Organization.TYPE_CUSTOM, null, null});
            c.addRow(new Object[]{2, StructuredName.CONTENT_ITEM_TYPE, LONG_NAME, LONG_NAME, null, null});
            // This TYPE_OTHER number is the contact's only number, and neither utility keeps it as
            // a mobile.
            c.addRow(new Object[]{2, Phone.CONTENT_ITEM_TYPE, "95555", Phone.TYPE_OTHER, null, null});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void registerContacts() {
        // Robolectric creates the provider and attaches it to the contacts authority for this
        // test.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void contactUtilKeepsTheLastMobileAndEmail() throws Exception {
        JSONArray contacts = new JSONArray(new ContactUtil(RuntimeEnvironment.getApplication()).getContactInfo());
        assertEquals(2, contacts.length());
        JSONObject first = contacts.getJSONObject(0);
        assertEquals("张三", first.getString("name"));
        // ContactUtil keeps the mobile number as written, dashes included, and the later of the
        // two emails.
        assertEquals("138-0013-8000", first.getString("mobileNumber"));
        assertEquals("b@x.example", first.getString("email"));
        assertEquals("红点科技", first.getString("companyName"));
        JSONObject second = contacts.getJSONObject(1);
        assertEquals(LONG_NAME, second.getString("name"));
        // With no mobile number and no email, ContactUtil leaves both keys out.
        assertFalse(second.has("mobileNumber"));
        assertFalse(second.has("email"));
    }

    @Test
    public void myContactUtilJoinsNumbersAndEmailsAndCutsLongNames() throws Exception {
        JSONArray contacts = new JSONArray(new MyContactUtil(RuntimeEnvironment.getApplication()).getContactInfo());
        assertEquals(2, contacts.length());
        JSONObject first = contacts.getJSONObject(0);
        assertEquals("张三", first.getString("name"));
        // MyContactUtil keeps both numbers, mobile and home, stripped of dashes and spaces and
        // joined by commas in row order; emails are joined the same way.
        assertEquals("13800138000,01088886666", first.getString("mobileNumber"));
        assertEquals("a@x.example,b@x.example", first.getString("email"));
        assertEquals("红点科技", first.getString("companyName"));
        JSONObject second = contacts.getJSONObject(1);
        assertEquals(LONG_NAME.substring(0, 31), second.getString("name"));
        // Where ContactUtil leaves keys out, MyContactUtil writes empty strings, and a missing
        // company also becomes empty.
        assertEquals("", second.getString("mobileNumber"));
        assertEquals("", second.getString("email"));
        assertEquals("", second.getString("companyName"));
    }
}
