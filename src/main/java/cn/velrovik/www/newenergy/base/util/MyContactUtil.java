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
public class MyContactUtil {
    public List<ContactsContract.Contacts> list;
    private Context context;
    private JSONObject jsonObject;
    private JSONArray contactData;


    /**
     * 构造
     *
     * @param context 上下文
     */
    public MyContactUtil(Context context) {
        this.context = context;
    }

    /**
     * Same walk as ContactUtil, but every object always carries name, email, mobileNumber and
     * companyName. Repeated emails and phone numbers are joined with commas.
     */
    public String getContactInfo() throws JSONException {


        list = new ArrayList<ContactsContract.Contacts>();
        //initialization the json
        contactData = new JSONArray();
        int oldrid = -1;
        Uri uri = ContactsContract.Data.CONTENT_URI;
        int contactId;
        // Ordering by RAW_CONTACT_ID keeps each contact's rows next to each other, which the
        // ID-change check depends on.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null,
                ContactsContract.Data.RAW_CONTACT_ID);
        int contactCount = 0;
        while (cursor.moveToNext()) {
            contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
            // 每个原始联系人对应一个新的 JSON 对象，字段先置空
            if (oldrid != contactId) {
                jsonObject = new JSONObject();
                // These keys are set to empty strings first so the get() calls and String casts
                // below always find them. A missing key would make get() throw JSONException.
                jsonObject.put("name", "");
                jsonObject.put("email", "");
                jsonObject.put("mobileNumber", "");
                jsonObject.put("companyName", "");

                contactData.put(jsonObject);
                contactCount++;
                oldrid = contactId;
            }

            String mimetype = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
            String name = "";
            // 判断拿到的数据类型是姓名
            if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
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
                // Only the first name row of a contact is kept. Names of 32 or more characters are
                // cut to 31, so a 40-character name keeps its first 31.
                if(((String)jsonObject.get("name")).length() == 0){
                    jsonObject.put("name",name.substring(0,name.length()<32?name.length():31));
                }
            }

            if (Email.CONTENT_ITEM_TYPE.equals(mimetype)) {
                cursor.getString(cursor.getColumnIndex(Email.DATA));
                String email = cursor.getString(cursor.getColumnIndex(Email.DATA));
                String savedEmail = (String) jsonObject.get("email");
                // The first email is stored alone. Later ones are appended after a comma only
                // while the stored text is under 300 characters, so the result can exceed 300 by
                // one entry.
                if(savedEmail.isEmpty()){
                    jsonObject.put("email",email == null ? "" : email);
                }else if(((String)jsonObject.get("email")).length() <300){
                    jsonObject.put("email",jsonObject.get("email") + "," + email);
                }
            }

            // 判断拿到的数据类型是电话号码
            if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
                // Mobile, home, work, work fax, home fax, company main and car numbers all go into
                // mobileNumber. Each number is reduced to its digits, so "138-0013" becomes
                // "1380013". Other phone types are dropped.
                int phoneType = cursor.getInt(cursor.getColumnIndex(Phone.TYPE));

                if (phoneType == Phone.TYPE_MOBILE) {
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    String savedNumbers = (String) jsonObject.get("mobileNumber");
                    if (savedNumbers.isEmpty()) {
                        jsonObject.put("mobileNumber", NumberUtils.getString(phoneNumber));
                    } else if (((String) jsonObject.get("mobileNumber")).length() < 300) {
                        jsonObject.put("mobileNumber", jsonObject.get("mobileNumber") + "," + NumberUtils.getString(phoneNumber));
                    }
                }
                if(phoneType == Phone.TYPE_HOME){
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    String savedNumbers = (String) jsonObject.get("mobileNumber");
                    if (savedNumbers.isEmpty()) {
                        jsonObject.put("mobileNumber", NumberUtils.getString(phoneNumber));
                    } else if (((String) jsonObject.get("mobileNumber")).length() < 300) {
                        jsonObject.put("mobileNumber", jsonObject.get("mobileNumber") + "," + NumberUtils.getString(phoneNumber));
                    }
                }
                if(phoneType == Phone.TYPE_WORK){
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    String savedNumbers = (String) jsonObject.get("mobileNumber");
                    if (savedNumbers.isEmpty()) {
                        jsonObject.put("mobileNumber", NumberUtils.getString(phoneNumber));
                    } else if (((String) jsonObject.get("mobileNumber")).length() < 300) {
                        jsonObject.put("mobileNumber", jsonObject.get("mobileNumber") + "," + NumberUtils.getString(phoneNumber));
                    }
                }
                if(phoneType == Phone.TYPE_FAX_WORK){
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    String savedNumbers = (String) jsonObject.get("mobileNumber");
                    if (savedNumbers.isEmpty()) {
                        jsonObject.put("mobileNumber", NumberUtils.getString(phoneNumber));
                    } else if (((String) jsonObject.get("mobileNumber")).length() < 300) {
                        jsonObject.put("mobileNumber", jsonObject.get("mobileNumber") + "," + NumberUtils.getString(phoneNumber));
                    }
                }
                if(phoneType == Phone.TYPE_FAX_HOME){
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    String savedNumbers = (String) jsonObject.get("mobileNumber");
                    if (savedNumbers.isEmpty()) {
                        jsonObject.put("mobileNumber", NumberUtils.getString(phoneNumber));
                    } else if (((String) jsonObject.get("mobileNumber")).length() < 300) {
                        jsonObject.put("mobileNumber", jsonObject.get("mobileNumber") + "," + NumberUtils.getString(phoneNumber));
                    }
                }
                if(phoneType == Phone.TYPE_COMPANY_MAIN){
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    String savedNumbers = (String) jsonObject.get("mobileNumber");
                    if (savedNumbers.isEmpty()) {
                        jsonObject.put("mobileNumber", NumberUtils.getString(phoneNumber));
                    } else if (((String) jsonObject.get("mobileNumber")).length() < 300) {
                        jsonObject.put("mobileNumber", jsonObject.get("mobileNumber") + "," + NumberUtils.getString(phoneNumber));
                    }
                }
                if(phoneType == Phone.TYPE_CAR){
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    String savedNumbers = (String) jsonObject.get("mobileNumber");
                    if (savedNumbers.isEmpty()) {
                        jsonObject.put("mobileNumber", NumberUtils.getString(phoneNumber));
                    } else if (((String) jsonObject.get("mobileNumber")).length() < 300) {
                        jsonObject.put("mobileNumber", jsonObject.get("mobileNumber") + "," + NumberUtils.getString(phoneNumber));
                    }
                }

            }
            if (Organization.CONTENT_ITEM_TYPE.equals(mimetype)) {
                int orgType = cursor.getInt(cursor.getColumnIndex(Organization.TYPE));
                if (orgType == Organization.TYPE_CUSTOM) {
                    String companyName = cursor.getString(cursor.getColumnIndex(Organization.DATA));
                    // Only the first custom-type company name is kept. Names of 64 or more
                    // characters are cut to 63.
                    if(companyName != null && ((String)jsonObject.get("companyName")).length() == 0){
                        jsonObject.put("companyName",companyName.substring(0,companyName.length()<64?companyName.length():63));
                    }
                }
            }
        }
        cursor.close();
        Log.i("contactData",contactData.toString());
        // As in ContactUtil, the result is "[]" when the table has no rows.
        return contactData.toString();
    }
}
