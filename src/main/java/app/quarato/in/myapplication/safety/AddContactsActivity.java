/*
 * Lets the user view, add and delete the safety contacts for one feature type, which arrives as an
 * intent extra. Each add or delete sends an update request to the user service. On success the
 * list is fetched again, the screen is rebuilt through prepareViews, and a sticky change event is
 * re-posted. For share-ride details, the screen may first offer to copy the emergency contacts,
 * and the first list fetch waits on that choice. New contacts come from the system phone picker,
 * which needs the read-contacts permission.
 */
package app.quarato.in.myapplication.safety;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.events.EventSafetyFeatureChange;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.user.safety.RequestUpdateSafetyFeature;
import app.quarato.in.v2.models.user.safety.SafetyContactInfoDTO;
import app.quarato.in.v2.models.user.safety.SafetyFeatureDetailsDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;
import app.quarato.in.v2.utils.PermissionUtils;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.appConfig.Notify;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class AddContactsActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to send the phone picker's result to
     * contactPicked.
     */
    private static final int RESULT_PICK_CONTACT = 9988;
    TextView titleView;
    TextView descriptionView;
    LinearLayout contactsContainer;
    View addContactButton;
    View mainContainer;
    /**
     * Maximum number of contacts the server allows for this feature, taken from the last fetched
     * details and compared with the list size in prepareViews.
     */
    int contactCount = 0;
    /**
     * Set from the intent in onCreate. It is sent with every fetch and update, chooses the banner,
     * and decides whether the copy prompt can appear.
     */
    String featureType;

    /**
     * Only an exact "EMERGENCY_CONTACTS" match gets the emergency art; any other value, including
     * null, falls through to the share-ride art.
     */
    private void setBannerForFeatureType(String featureType) {
        ImageView bannerImage = (ImageView) findViewById(R.id.ac_banner);
        if ("EMERGENCY_CONTACTS".equals(featureType))
            bannerImage.setImageResource(R.drawable.art_add_emergency_contact);
        else
            bannerImage.setImageResource(R.drawable.art_share_ride_details);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts);
        initToolbar();
        titleView = (TextView) findViewById(R.id.ac_title);
        descriptionView = (TextView) findViewById(R.id.ac_description);
        contactsContainer = (LinearLayout) findViewById(R.id.ac_contacts_list_container);
        addContactButton = findViewById(R.id.ac_add_contact);
        mainContainer = findViewById(R.id.ac_main_container);

        // Stays hidden until the first fetch either succeeds or fails, since both callbacks make
        // it visible, so the user never sees an empty title and list.
        mainContainer.setVisibility(View.GONE);

        // Must be read before setBannerForFeatureType and checkForEmergencyContactsRequired,
        // because both read this field.
        featureType = getIntent().getStringExtra("featureType");
        setBannerForFeatureType(featureType);
        // When the copy dialog is shown, the first fetch waits for the user's answer. "No" fetches
        // at once, and "Yes" fetches after the copy succeeds, so the list loads once and reflects
        // any copied contacts.
        if (!checkForEmergencyContactsRequired())
            getContactsData(true);

        // Permission is requested up front, but the click handler checks again because the user
        // may have denied it or revoked it later.
        if (!PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_CONTACTS))
            PermissionUtils.requestPermission(this, Manifest.permission.READ_CONTACTS);

        addContactButton.setOnClickListener((v) -> {
            if (PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_CONTACTS)) {
                // Picking from the phone-data URI returns a row that has the NUMBER and
                // DISPLAY_NAME columns, which contactPicked reads.
                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(i, RESULT_PICK_CONTACT);
            } else {
                // Without the permission, the user is sent toward the app settings instead of
                // being asked again in place.
                openReadContactsPermissionDialog();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (featureType != null) {
                map.put("Screen_Title", featureType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. "Yes" opens the app settings and
     * "No" only closes the dialog; nothing re-checks the permission here.
     */
    public void openReadContactsPermissionDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Read Contacts");
        alertDialogBuilder.setMessage("Allow Commuto to read your Contacts?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", (dialog, id) -> {
            dialog.dismiss();
            PermissionUtils.openSettings(this);
        });

        alertDialogBuilder.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Rebuilds the list from scratch on every call. It runs again after each add or delete
     * refresh, so removeAllViews is what keeps rows from being duplicated.
     */
    public void prepareViews(SafetyFeatureDetailsDTO safetyFeatureDetailsDTO) {
        contactsContainer.removeAllViews();
        // The button is reset to visible before the limit check, so it reappears when a delete
        // drops the list below the limit.
        addContactButton.setVisibility(View.VISIBLE);
        titleView.setText(safetyFeatureDetailsDTO.title);
        descriptionView.setText(safetyFeatureDetailsDTO.description);
        LayoutInflater inflater = LayoutInflater.from(this);
        int count = safetyFeatureDetailsDTO.safetyContactList == null ? 0 : safetyFeatureDetailsDTO.safetyContactList.size();
        contactCount = safetyFeatureDetailsDTO.contactCount;

        // With a limit of 3, a list of 3 hides the button and a list of 2 keeps it. A limit of 0
        // hides the button even when the list is empty.
        if (count >= contactCount) {
            addContactButton.setVisibility(View.GONE);
        }
        if (safetyFeatureDetailsDTO.safetyContactList != null && count > 0)
            for (SafetyContactInfoDTO info :
                    safetyFeatureDetailsDTO.safetyContactList) {
                View itemView = inflater.inflate(R.layout.list_item_add_contact_details, contactsContainer, false);
                ((TextView) itemView.findViewById(R.id.ac_item_contact_name)).setText(info.name);
                ((TextView) itemView.findViewById(R.id.ac_item_contact_phone)).setText(String.valueOf(info.phone));
                View deleteButton = itemView.findViewById(R.id.ac_item_contact_delete);
                // Each row's listener captures its own contact, so a delete names the contact by
                // name and phone instead of by its position in the list.
                deleteButton.setOnClickListener((view) -> {
                    deleteContact(info.name, info.phone);
                });
                contactsContainer.addView(itemView);
            }

        mainContainer.setVisibility(View.VISIBLE);
    }


    /**
     * logEvent is true for the first load, retries and the refresh after a copy. It is false for
     * the refresh after an add or delete, so those do not also log a list-fetched event.
     */
    public void getContactsData(final boolean logEvent) {
        displayLoader(true);
        UserService service = HttpServiceGenerator.generateReactive(this, UserService.class);
        getCompositeSubscriptions().add(service.getSafetyFeatureDetail(featureType)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<SafetyFeatureDetailsDTO>() {
                    @Override
                    public void onSuccess(SafetyFeatureDetailsDTO response, String message) {
                        // The loader and any earlier retry layout are cleared before the views are
                        // rebuilt from the response.
                        displayLoader(false);
                        hideRetryLayout();
                        prepareViews(response);
                        // Analytics sits in its own try block, so a logging failure cannot undo
                        // the list that was just drawn.
                        try {
                            if (logEvent && response != null && response.safetyContactList != null) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("Current_Screen", AddContactsActivity.this.featureType);
                                map.put("Contact_Counts", response.safetyContactList.size());
                                AnalyticsLogger.getInstance(AddContactsActivity.this).logClevertapEvent("Contact_List_Fetched", map);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        displayLoader(false);
                        // Retry repeats the full fetch with logging on. The main container is
                        // shown on failure as well, because onCreate hid it.
                        showRetryLayout(errorData.getMessage(), (v) -> retry(v));
                        mainContainer.setVisibility(View.VISIBLE);
                    }

                    private void retry(View v) {
                        getContactsData(true);
                    }
                }));
    }


    /**
     * Returns true only when it shows the copy dialog. That needs a case-insensitive
     * "SHARE_RIDE_DETAILS" type, the emergencyContact extra set and the shareRide extra unset, and
     * missing extras read as false. For example, emergencyContact=true with shareRide=false shows
     * the dialog, while shareRide=true skips it.
     */
    public boolean checkForEmergencyContactsRequired() {
        boolean emergencyContactAdded = getIntent().getBooleanExtra("emergencyContact", false);
        boolean shareRideEnabled = getIntent().getBooleanExtra("shareRide", false);

        if (featureType.equalsIgnoreCase("SHARE_RIDE_DETAILS") && emergencyContactAdded && !shareRideEnabled) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Copy contacts");
            String message = "Would you like to copy your emergency contacts here?";
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("Yes", (dialog, id) -> {
                dialog.dismiss();
                // The copy call refreshes the list itself on success, so no fetch is made here.
                addEmergencyContactsToShareRide();
            });

            alertDialogBuilder.setNegativeButton("No", (dialog, which) -> {
                dialog.dismiss();
                // Declining loads the list straight away and records the refusal with Status
                // "False".
                getContactsData(true);
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    if (featureType != null) {
                        map.put("Current_Screen", AddContactsActivity.this.featureType);
                    }
                    map.put("Status", "False");
                    AnalyticsLogger.getInstance(this).logClevertapEvent("Copied_From_Emergency_Contacts", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            return true;
        }

        return false;
    }

    /**
     * Asks the server to copy the emergency contacts into share-ride details. The loader started
     * here is cleared by the refresh on success, or directly on failure.
     */
    public void addEmergencyContactsToShareRide() {
        displayLoader(true);
        UserService service = HttpServiceGenerator.generateReactive(this, UserService.class);
        getCompositeSubscriptions().add(service.addEmergencyContactsToShareRide()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response, String message) {
                        Notify.with(AddContactsActivity.this).message(message).type(Notify.Type.TOAST).show();
                        getContactsData(true);
                        // Removing the old sticky event before posting keeps only the newest
                        // change notice, which subscribers that register later will still receive.
                        EventBus.getDefault().removeStickyEvent(EventSafetyFeatureChange.class);
                        EventBus.getDefault().postSticky(new EventSafetyFeatureChange());
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            if (featureType != null) {
                                map.put("Current_Screen", AddContactsActivity.this.featureType);
                            }
                            map.put("Status", "True");
                            AnalyticsLogger.getInstance(AddContactsActivity.this).logClevertapEvent("Copied_From_Emergency_Contacts", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        // When the error message is dismissed, the eligibility check runs again.
                        // The intent extras have not changed, so the copy dialog reappears and the
                        // user can retry or decline. The list is not fetched until they do.
                        displayLoader(false);
                        Notify.with(AddContactsActivity.this)
                                .message(errorData.getMessage())
                                .setDismissListener((dialog) -> {
                                    retryRequiredCheck(dialog);
                                }).show();
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            if (featureType != null) {
                                map.put("Current_Screen", AddContactsActivity.this.featureType);
                            }
                            map.put("Status", "False");
                            AnalyticsLogger.getInstance(AddContactsActivity.this).logClevertapEvent("Copied_From_Emergency_Contacts", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private void retryRequiredCheck(DialogInterface dialog) {
                        checkForEmergencyContactsRequired();
                    }
                }));
    }


    /**
     * Sends an update request that carries the contact and feature type, without the delete flag.
     * On success the list is refreshed without the fetch event and the change event is re-posted.
     */
    public void addNewContact(String name, String phone) {
        displayLoader(true);

        SafetyContactInfoDTO contactInfo = new SafetyContactInfoDTO(name, phone);
        RequestUpdateSafetyFeature request = new RequestUpdateSafetyFeature();
        request.safetyContact = contactInfo;
        request.safetyFeatureType = featureType;
        UserService service = HttpServiceGenerator.generateReactive(this, UserService.class);
        getCompositeSubscriptions().add(service.updateSafetyFeatureDetail(request)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response, String message) {
                        Notify.with(AddContactsActivity.this).message(message).type(Notify.Type.TOAST).show();

                        // The loader stays on through this refresh, which clears it when it
                        // finishes.
                        getContactsData(false);
                        EventBus.getDefault().removeStickyEvent(EventSafetyFeatureChange.class);
                        EventBus.getDefault().postSticky(new EventSafetyFeatureChange());
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            if (featureType != null) {
                                map.put("Current_Screen", AddContactsActivity.this.featureType);
                            }
                            map.put("Contact_Name", name);
                            map.put("Contact_Phone_Number", phone);
                            AnalyticsLogger.getInstance(AddContactsActivity.this).logClevertapEvent("Contact_Added", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        displayLoader(false);
                        Notify.with(AddContactsActivity.this).message(errorData.getMessage()).show();
                    }
                }));
    }

    /**
     * Uses the same update endpoint as addNewContact. The server identifies the contact by the
     * name and phone sent here.
     */
    public void deleteContact(String name, String phone) {
        displayLoader(true);

        SafetyContactInfoDTO contactInfo = new SafetyContactInfoDTO(name, phone);
        RequestUpdateSafetyFeature request = new RequestUpdateSafetyFeature();
        request.safetyContact = contactInfo;
        // This flag is the only field that turns the shared update request from an add into a
        // delete.
        request.deleteContact = true;
        request.safetyFeatureType = featureType;
        UserService service = HttpServiceGenerator.generateReactive(this, UserService.class);
        getCompositeSubscriptions().add(service.updateSafetyFeatureDetail(request)
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response, String message) {
                        Notify.with(AddContactsActivity.this).message(message).type(Notify.Type.TOAST).show();
                        getContactsData(false);
                        EventBus.getDefault().removeStickyEvent(EventSafetyFeatureChange.class);
                        EventBus.getDefault().postSticky(new EventSafetyFeatureChange());
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("Current_Screen", "Emergency_Contacts");
                            map.put("Contact_Name", name);
                            map.put("Contact_Phone_Number", phone);
                            AnalyticsLogger.getInstance(AddContactsActivity.this).logClevertapEvent("Contact_Deleted", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ErrorData errorData) {
                        displayLoader(false);
                        Notify.with(AddContactsActivity.this).message(errorData.getMessage()).show();
                    }
                }));
    }

    /**
     * Results other than RESULT_OK, such as the user backing out of the picker, are ignored and no
     * contact is added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // check whether the result is ok
        if (resultCode == RESULT_OK) {
            // Check for the request code, we might be using multiple startActivityForResult
            switch (requestCode) {
                case RESULT_PICK_CONTACT:
                    contactPicked(data);
                    break;
            }
        }
    }

    public void contactPick(Intent data) {
        String phoneNo = data.getStringExtra("phone");
        String name = data.getStringExtra("name");
        addNewContact(name, phoneNo);
    }

    /**
     * Reads the first row of the picked URI and sends its number and display name to
     * addNewContact. A null result, a failed query or an empty cursor throws inside the try block
     * and shows a generic message instead.
     */
    public void contactPicked(Intent data) {
        try {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            // If the cursor has no row, the getString calls below throw, and the catch block
            // reports the failure.
            cursor.moveToFirst();
            // Retrieve the phone number from the NUMBER column
            int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            // Retrieve the contact name from the DISPLAY_NAME column
            int column1 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String phoneNo = cursor.getString(column);
            String name = cursor.getString(column1);
            cursor.close();
            // The phone number is sent as the picker's raw string.
            addNewContact(name, phoneNo);
        } catch (Exception e) {
            e.printStackTrace();
            Notify.with(AddContactsActivity.this).message("Unable to add contact").show();
        }
    }
}
