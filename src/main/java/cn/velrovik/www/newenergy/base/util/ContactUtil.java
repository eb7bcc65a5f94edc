package cn.velrovik.www.newenergy.base.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <拿到手机通讯录里的所有联系人>
 */
public class ContactUtil {
    public List<ContactsContract.Contacts> list;
    private Context context;
    private JSONObject jsonObject;
    private JSONArray contactData;


    /**
     * 构造
     *
     * @param context 上下文
     */
    public ContactUtil(Context context) {
        this.context = context;
    }

    /**
     * Builds a JSON array string with one object per raw contact, taken from every row of the
     * contacts Data table.
     */
    public String getContactInfo() throws JSONException {


        list = new ArrayList<ContactsContract.Contacts>();
        //initialization the json
        contactData = new JSONArray();
        // -1 is taken to match no row ID, so the first row always opens a new object.
        int oldrid = -1;
        Uri uri = ContactsContract.Data.CONTENT_URI;
        int contactId;
        // Rows are sorted by RAW_CONTACT_ID, so all rows of one raw contact arrive together. The
        // ID-change check below depends on that order.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null,
                ContactsContract.Data.RAW_CONTACT_ID);
        int contactCount = 0;
        while (cursor.moveToNext()) {
            contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
            // 每个原始联系人对应一个新的 JSON 对象
            if (oldrid != contactId) {
                // jsonObject stays the target for every following row until the ID changes.
                jsonObject = new JSONObject();
                contactData.put(jsonObject);
                contactCount++;
                oldrid = contactId;
            }

            String mimetype = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
            // 判断拿到的数据类型是姓名
            if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
                String name = "";
                String displayName = cursor.getString(cursor.getColumnIndex(StructuredName.DISPLAY_NAME));
                String familyName = cursor.getString(cursor.getColumnIndex(StructuredName.FAMILY_NAME));
                if (familyName != null) {
                    name += familyName;
                }
                String middlename = cursor.getString(cursor.getColumnIndex(StructuredName.MIDDLE_NAME));
                if (middlename != null) {
                    name += middlename;
                }
                String givenName = cursor.getString(cursor.getColumnIndex(StructuredName.GIVEN_NAME));
                if (givenName != null) {
                    name += givenName;
                }
                jsonObject.put("name",name);

            }

            // Only an email row sets email, a later one replacing an earlier. A null read becomes "".
            if (Email.CONTENT_ITEM_TYPE.equals(mimetype)) {
            String email = cursor.getString(cursor.getColumnIndex(Email.DATA));
            jsonObject.put("email",email == null ? "" : email);
            }

            // 判断拿到的数据类型是电话号码
            if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {

                int phoneType = cursor.getInt(cursor.getColumnIndex(Phone.TYPE));
                // Only mobile numbers are kept, and a later mobile row replaces an earlier one.
                if (phoneType == Phone.TYPE_MOBILE) {
                    String mobileNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    jsonObject.put("mobileNumber",mobileNumber == null ? "" : mobileNumber);
                }


            }

            if (Organization.CONTENT_ITEM_TYPE.equals(mimetype)) {
                int orgType = cursor.getInt(cursor.getColumnIndex(Organization.TYPE));
                // Only organizations of the custom type set companyName.
                if (orgType == Organization.TYPE_CUSTOM) {
                    String companyName = cursor.getString(cursor.getColumnIndex(Organization.DATA));
                    jsonObject.put("companyName",companyName == null ? "" : companyName);
                }
            }
        }
        cursor.close();
        Log.i("contactData",contactData.toString());
        // An empty Data table gives "[]".
        return contactData.toString();
    }
}
