/*
 * Manages the setting that keeps the user from being matched with people in the phone's contacts.
 * The stored profile, read from preferences as JSON, fills the labels with the current state,
 * friend count and last update time. Once READ_CONTACTS is granted, a background task gathers
 * every contact's phone numbers behind a loading dialog. Turning the switch on sends the gathered
 * numbers to updateVipFriends and turning it off sends an empty list; each successful reply
 * replaces the stored profile and refreshes the labels.
 */
package com.renledor.matching;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.BaseSettingsBinding;
import com.renledor.util.AppGlobals;
import com.renledor.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class VipAvoidContactActivity extends BaseClickActivity {

    private BaseSettingsBinding bind;
    private LoadingDialog loadingDialog;
    /**
     * Numbers gathered from the contacts with dashes removed. GetContactsTask fills this list, and
     * it is sent when the switch is on.
     */
    private ArrayList<String> phones;
    /**
     * Number of rows in the contacts table, as counted by the last query.
     */
    private int totalContactListCount = 0;

    private VipLoginResponseDTO loginResponseDTO;

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView( this, R.layout.activity_vip_avoid_contact );
        bind.setViewModel( this );

        phones = new ArrayList<String>();
        loadingDialog = new LoadingDialog();

        // get profile data from Pref
        String profile = AppGlobals.prefs.getVipMyProfile();
        Log.d( "========", "VIP MY PROFILE : " + profile );
        // layout reads this parsed profile. The same preference receives the JSON written back
        // after each successful update.
        loginResponseDTO = new GsonBuilder().create().fromJson( profile, VipLoginResponseDTO.class );

        // Contacts are read off the main thread, behind the loading dialog, once reading them is
        // allowed.
        if ( ContextCompat.checkSelfPermission( this, Manifest.permission.READ_CONTACTS ) == PackageManager.PERMISSION_GRANTED ) {
            new GetContactsTask().execute();
        } else {
            // Uses request code 1. The answer arrives in onRequestPermissionsResult, which starts
            // the same task if permission is granted.
            ActivityCompat.requestPermissions( this, new String[]{ Manifest.permission.READ_CONTACTS }, 1 );
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        // Only one permission was requested, so the first grant result decides. A denial leaves
        // phones empty and the count label unchanged.
        if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
            new GetContactsTask().execute();
        }
    }

    /**
     * The profile's avoid flag sets the switch and the first three labels. The friend count is
     * shown only when the flag is on; otherwise the update label shows fixed placeholder text.
     */
    @Override
    public void layout() {
        // 토글 정보 설정
        if ( loginResponseDTO.isAvoidFriend() ) {
            bind.toggle.setChecked( true );

            bind.thirdLabel.setText( "사용 함" );
            bind.firstLabel.setText( "지인들과 매칭되지 않는 상태" );

            bind.secondLabel.setText( loginResponseDTO.getLastFriendUpdateDate() );
            bind.fourthLabel.setText( "" + loginResponseDTO.getFriendCount() );

        } else {
            bind.toggle.setChecked( false );

            bind.thirdLabel.setText( "사용 안함" );
            bind.firstLabel.setText( "지인들과 매칭되고 있는 상태" );

            bind.secondLabel.setText( "없음" );
        }
    }

    // 연락처를 읽어 전화번호를 수집하고 전체 개수를 표시
    private void getContactList() {
        // Walks the contacts the same way as GetContactsTask.doInBackground, but on the calling
        // thread, and writes the row count to fifthLabel directly.
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query( ContactsContract.Contacts.CONTENT_URI, null,
                null, null, null );

        totalContactListCount = cursor.getCount();
        bind.fifthLabel.setText( "" + totalContactListCount );

        // Log 확인
        Log.d( "=======", "연락처 개수 : " + cursor.getCount() );

        if ( cursor.getCount() > 0 ) {
            while ( cursor.moveToNext() ) {
                @SuppressLint("Range") String contactId = cursor.getString( cursor.getColumnIndex( ContactsContract.Contacts._ID ) );
                @SuppressLint("Range") String name = cursor.getString( cursor.getColumnIndex( ContactsContract.Contacts.DISPLAY_NAME ) );

                // Only contacts flagged as having a phone number get a second query on the phone
                // table, filtered by the contact's id through a bound argument.
                if ( cursor.getInt( cursor.getColumnIndex( ContactsContract.Contacts.HAS_PHONE_NUMBER ) ) > 0 ) {
                    Cursor phoneCursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{ contactId },
                            null
                    );

                    // Each of the contact's numbers is added with dashes stripped, so "12-34-56"
                    // becomes "123456"; spaces and other separators stay.
                    while ( phoneCursor.moveToNext() ) {
                        @SuppressLint("Range") String phoneNumber = phoneCursor.getString( phoneCursor.getColumnIndex( ContactsContract.CommonDataKinds.Phone.NUMBER ) );
                        // Log 확인
                        Log.d( "=======", "Name: " + name );
                        Log.d( "=======", "Phone Number: " + phoneNumber );

                        // 연락처 수집
                        phones.add( phoneNumber.replace( "-", "" ) );
                    }

                    phoneCursor.close();
                }
            }
        }
        cursor.close();
    }

    @Override
    public void click( int id ) {
        switch( id ) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.sw_avoid_contact :
                // Branches on the switch's current checked state: checked sends the gathered
                // numbers, unchecked sends an empty list.
                if ( bind.toggle.isChecked() ) {

                    bind.toggle.setChecked( true );
                    bind.thirdLabel.setText( "사용 함" );
                    bind.firstLabel.setText( "지인들과 매칭되지 않는 상태" );

                    // The labels change at once, before the server answers. A failed call leaves
                    // them changed and shows no message.
                    AppGlobals.api.updateVipFriends( phones, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                        @Override
                        public void onResult(boolean success, VipLoginResponseDTO enty) {
                            if ( success ) {
                                AppGlobals.toaster.showToast( "매칭 상태가 저장됐습니다." );

                                // The returned profile replaces the stored one, so the next init
                                // reads the updated friend count and update time.
                                String profile = new GsonBuilder().create().toJson( enty );
                                AppGlobals.prefs.setVipMyProfile( profile );

                                VipAvoidContactActivity.this.bind.fourthLabel.setText( "" + enty.getFriendCount() );
                                VipAvoidContactActivity.this.bind.secondLabel.setText( enty.getLastFriendUpdateDate() );
                            }
                        }
                    } );

                } else {

                    bind.toggle.setChecked( false );
                    bind.thirdLabel.setText( "사용 안함" );
                    bind.firstLabel.setText( "지인들과 매칭되고 있는 상태" );

                    // This local list shadows the field, so the gathered numbers stay in the field
                    // and are sent again if the switch is turned back on.
                    ArrayList<String> phones = new ArrayList<String>();
                    AppGlobals.api.updateVipFriends( phones, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                        @Override
                        public void onResult(boolean success, VipLoginResponseDTO enty) {
                            if ( success ) {
                                AppGlobals.toaster.showToast( "매칭 상태가 저장됐습니다." );

                                String profile = new GsonBuilder().create().toJson( enty );
                                AppGlobals.prefs.setVipMyProfile( profile );

                                VipAvoidContactActivity.this.bind.fourthLabel.setText( "" + enty.getFriendCount() );
                                VipAvoidContactActivity.this.bind.secondLabel.setText( "없음" );
                            }
                        }
                    } );

                }
                break;
        }
    }

    /**
     * Runs the contact walk off the main thread. onPreExecute shows the loading dialog,
     * doInBackground queries the contacts and returns the phones field itself, and onPostExecute
     * hides the dialog and shows the count.
     */
    private class GetContactsTask extends AsyncTask<Void, Void, List<String>> {

        @Override
        protected void onPreExecute() {
            Log.d( "======", "onPreExecute" );
            loadingDialog.showProgressDialog( VipAvoidContactActivity.this, true, false );
        }

        @Override
        protected List<String> doInBackground( Void... voids ) {
            Log.d( "======", "doInBackground" );

            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query( ContactsContract.Contacts.CONTENT_URI, null,
                    null, null, null );

            // Counts contact rows, not numbers; one contact can add several numbers or none.
            totalContactListCount = cursor.getCount();

            // Log 확인
            Log.d( "=======", "연락처 개수 : " + cursor.getCount() );

            if ( cursor.getCount() > 0 ) {
                while ( cursor.moveToNext() ) {
                    @SuppressLint("Range") String contactId = cursor.getString( cursor.getColumnIndex( ContactsContract.Contacts._ID ) );
                    @SuppressLint("Range") String name = cursor.getString( cursor.getColumnIndex( ContactsContract.Contacts.DISPLAY_NAME ) );

                    if ( cursor.getInt( cursor.getColumnIndex( ContactsContract.Contacts.HAS_PHONE_NUMBER ) ) > 0 ) {
                        Cursor phoneCursor = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{ contactId },
                                null
                        );

                        while ( phoneCursor.moveToNext() ) {
                            @SuppressLint("Range") String phoneNumber = phoneCursor.getString( phoneCursor.getColumnIndex( ContactsContract.CommonDataKinds.Phone.NUMBER ) );
                            // Log 확인
                            Log.d( "=======", "Name: " + name );
                            Log.d( "=======", "Phone Number: " + phoneNumber );

                            // 연락처 수집
                            phones.add( phoneNumber.replace( "-", "" ) );
                        }

                        phoneCursor.close();
                    }
                }
            }
            cursor.close();

            // The list returned is the field object itself, not a copy.
            return phones;
        }

        @Override
        protected void onCancelled(List<String> s) {
            super.onCancelled(s);
            Log.d( "======", "onCancelled String" );
        }

        @Override
        protected void onPostExecute( List<String> s ) {
            Log.d( "======", "onPostExecute" );
            // Same call as in onPreExecute, but with the first flag false.
            loadingDialog.showProgressDialog( VipAvoidContactActivity.this, false, false );
            // Shows how many phone numbers were gathered, not how many contacts there are. Two
            // contacts, one with three numbers and one with none, give a row count of 2 and a
            // label of 3.
            bind.fifthLabel.setText( "" + s.size() );
            // Log 찍기
            Log.d( "=======", "total : " + totalContactListCount + ", size : " + s.size() );
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            Log.d( "======", "onProgressUpdate" );
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.d( "======", "onCancelled" );
        }

    }

}
