/*
 * Shows a help screen of contact options, starting with built-in FAQ, call and e-mail entries that
 * a server list replaces when it returns any actions. An optional "sec" extra jumps straight to
 * the FAQ screen, e-mail or a call on open, and "search" and "rank" extras are passed on to
 * FaqActivity. HelpAdapter dispatches each tap by its type string in handleOptionClick and logs
 * the choice as an analytics event, together with a screen-opened event sent from onCreate.
 */
package app.quarato.in.myapplication;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.utility.ActionUtility;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.user.HelpOptionsActionsDTO;
import app.quarato.in.v2.models.user.User;
import app.quarato.in.v2.models.user.safety.HelpOptionsDTO;
import app.quarato.in.v2.network.ApiSubscriber;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.OptionsService;
import app.quarato.in.v2.utils.RxUtils;
import app.quarato.in.v2.utils.Utils;
import app.quarato.in.v2.utils.appConfig.butler.ActionDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HelpActivity extends BaseActivity {
    TextView appLabelView;
    LinearLayoutManager layoutManager;
    HelpAdapter helpAdapter;
    String searchQuery;
    Integer rank;
    private String previousScreen;

    /**
     * Type strings matched in handleOptionClick and setIconForType. Server types must equal them
     * exactly to get built-in handling and icons; other types get the default branch.
     */
    public static final String EMAIL = "EMAIL";
    public static final String CALL = "CALL";
    public static final String FAQ = "FAQ";

    /**
     * Logs the screen-opened event with the previous screen, which may be null. Analytics
     * exceptions are printed and not rethrown.
     */
    private void logHelpScreenOpenedEvent(String source) {
        try {
            Map<String, Object> prop = new HashMap<>();
            prop.put("Previous_Screen", source);
            AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Help_Screen_Opened", prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the help options on network schedulers and adds the subscription to the activity's
     * composite subscriptions. A failure is only logged, so the default options stay on screen.
     */
    void getData(){
        OptionsService optionsService = HttpServiceGenerator.generateReactive(this, OptionsService.class);
        getCompositeSubscriptions().add(optionsService.getHelpOptions()
                .compose(RxUtils.getNetworkSchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object body, String message) {
                        onHelpOptionsLoaded( (HelpOptionsDTO) body, message);
                    }

                    @Override
                    public void onFailure(ErrorData data) {
                        Log.e("help", "failure");
                    }


                }));
    }

    /**
     * Only a non-null, non-empty actions list replaces the current options; otherwise the defaults
     * remain.
     */
    private void onHelpOptionsLoaded( HelpOptionsDTO body, String message) {

        if(body!=null) {
            if(body.actions!=null && body.actions.size()>0) {
                helpAdapter.setOptions(body.actions);
            }
        }

    }

    /**
     * The defaults appear in this order: FAQ, then call, then e-mail.
     */
    public ArrayList<HelpOptionsActionsDTO> getDefaultHelpOptionsList() {
        final ArrayList<HelpOptionsActionsDTO> optionsList = new ArrayList<>();
        optionsList.add(new HelpOptionsActionsDTO(FAQ, "FAQs"));
        optionsList.add(new HelpOptionsActionsDTO(CALL, "Call Us"));
        optionsList.add(new HelpOptionsActionsDTO(EMAIL, "E-mail Us"));
        return optionsList;
    }

    public void logMenuOptionSelectedEvent(String option){
        try {
            Map<String, Object> prop = new HashMap<>();
            prop.put("Option_Selected", option);
            AnalyticsLogger.getInstance(getApplicationContext()).logClevertapEvent("Help_Menu_Option_Selected", prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.ViewHolder> {

        private ArrayList<HelpOptionsActionsDTO> helpOptionsList;

        public HelpAdapter(ArrayList<HelpOptionsActionsDTO> helpOptionsList) {
            this.helpOptionsList = helpOptionsList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout container;
            ImageView icon;
            TextView text;

            public ViewHolder(View view) {
                super(view);

                view.setClickable(true);

                container = (RelativeLayout) view.findViewById(R.id.help_container);
                icon = (ImageView) view.findViewById(R.id.help_icon);
                text = (TextView) view.findViewById(R.id.help_text);
            }
        }

        /**
         * A null type is switched on as "", because switching on a null String throws, so it falls
         * to the default branch. A call option runs its server action if it has one, otherwise it
         * dials the configured number. FAQ opens FaqActivity using the option's text as the title.
         * E-mail passes the action on, so a null action falls back to the configured address. For
         * other types the event name joins type and text, e.g. type "CHAT" with text "Live chat"
         * logs "CHAT_Live chat".
         */
        void handleOptionClick(HelpOptionsActionsDTO option){
            switch (option.type == null ? "" : option.type){
                case CALL:
                    if(option.action!=null) {
                        ActionUtility.actionClicked(HelpActivity.this, option.action);
                    } else {
                        onCallClick();
                    }
                    logMenuOptionSelectedEvent(option.type);
                    break;
                case FAQ:
                    onFaqClick(option);
                    logMenuOptionSelectedEvent(option.type);
                    break;
                case EMAIL:
                    onMailClick(option.action);
                    logMenuOptionSelectedEvent(option.type);
                    break;
                default:
                    if(option.action!=null) {
                        ActionUtility.actionClicked(HelpActivity.this, option.action);
                    }
                    logMenuOptionSelectedEvent(option.type+(!TextUtils.isEmpty(option.text)?"_"+option.text:""));
            }
        }

        /**
         * The type must be non-null, because the switch would throw on null; onBindViewHolder
         * calls this only for a non-empty type. Unknown types get the generic icon.
         */
        void setIconForType(String type, ImageView icon){
            switch (type){
                case CALL:
                    icon.setImageResource(R.drawable.ic_help_call);
                    break;
                case FAQ:
                    icon.setImageResource(R.drawable.ic_help_faq);
                    break;
                case EMAIL:
                    icon.setImageResource(R.drawable.ic_help_mail);
                    break;
                default:
                    icon.setImageResource(R.drawable.ic_help_generic);
            }
        }

        /**
         * Keeps the given list itself rather than a copy and redraws every row.
         */
        void setOptions(ArrayList<HelpOptionsActionsDTO> options){
            helpOptionsList = options;
            notifyDataSetChanged();
        }

        @Override
        public HelpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_help, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final HelpOptionsActionsDTO item = helpOptionsList.get(position);
            // A row with an empty type has neither its text nor its icon set here, and text is set
            // only when non-empty. Every row gets a click listener whatever its type.
            if (!TextUtils.isEmpty(item.type)) {
                if (!TextUtils.isEmpty(item.text)) {
                    holder.text.setText(item.text);
                }
                setIconForType(item.type, holder.icon);
            }
            holder.container.setOnClickListener(v -> handleOptionClick(item));

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            int size = 0;
            if (helpOptionsList != null) size = helpOptionsList.size();
            return size;
        }
    }

    /**
     * Starts a call intent for the customer-care number from AppConfig.
     */
    public void onCallClick(){
        startActivity(Utils.getCallIntent(AppConfig.getInstance().getCcNumber()));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);

        if(getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title")))
            initToolbar(getIntent().getStringExtra("title").toString());
        else
            initToolbar(getString(R.string.title_help));
        initHelper(HelpActivity.this, "Help");

        appLabelView = (TextView) findViewById(R.id.app_label);

        RecyclerView helpList = (RecyclerView) findViewById(R.id.recycler_view);
        helpList.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        helpList.setAdapter(helpAdapter = new HelpAdapter(getDefaultHelpOptionsList()));

        // The app label shows this fixed version string through a format resource.
        String version = "3.9.6";
        appLabelView.setText(getResources().getString(R.string.app_label, version));
        // "sec" 1 opens FAQs and first stores any "search" and "rank" to forward; 2 opens e-mail
        // to the configured address; 3 starts a call; other values do nothing. This screen still
        // loads its options and logs its event beneath whatever it launched.
        if(getIntent().hasExtra("sec")){
            int sec = getIntent().getIntExtra("sec", 1);
            if(sec == 1) {
                if(getIntent().hasExtra("search")) {
                    searchQuery = getIntent().getStringExtra("search");
                }
                if(getIntent().hasExtra("rank")) {
                    rank = getIntent().getIntExtra("rank", 0);
                }
                onFaqClick(null);
            } else if(sec == 2) {
                onMailClick(null);
            } else if(sec == 3){
                onCallClick();
            }
        }
        
        getData();

        // Null when the extra is absent; logged as it is.
        previousScreen = getIntent().getStringExtra("Key_Previous_Screen");
        logHelpScreenOpenedEvent(previousScreen);
    }


    /**
     * A null dto, as on the "sec" path, sends no title, so FaqActivity falls back to its default.
     * searchQuery and rank are only set on the "sec" 1 path in onCreate, so a tap on the FAQ
     * option forwards them only if that path ran first.
     */
    public void onFaqClick(HelpOptionsActionsDTO dto) {
        Intent intent = new Intent(HelpActivity.this, FaqActivity.class);
        if(dto!=null && dto.text!=null)
            intent.putExtra("title", dto.text);
        if(searchQuery != null) {
            intent.putExtra("search", searchQuery);
        }
        if(rank != null) {
            intent.putExtra("rank", rank);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }

    /**
     * Uses the action's URL as the mailto address when it is non-empty, otherwise the configured
     * support address. The body starts with blank lines for the user's message, then the OS SDK
     * level, a fixed app version code and the profile's phone and name. The intent goes through a
     * chooser titled "Send mail".
     */
    public void onMailClick(ActionDTO object) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        String uri;
        if(object!=null && !TextUtils.isEmpty(object.url)) {
            uri = "mailto:" + Uri.encode(object.url);
        } else {
            uri = "mailto:" + Uri.encode(AppConfig.getInstance().getCcEmail());
        }
        int androidVersion =  Build.VERSION.SDK_INT;
        String number= User.getInstance(this).getProfile().getPhone();
        String name= User.getInstance(this).getProfile().getName();

        emailIntent.setData(Uri.parse(uri));
        emailIntent.putExtra(Intent.EXTRA_TEXT,"\n\n\n\n\n\n\n\n"+"Android OS version "+androidVersion+", App version 39006"+"\n" +"("+number+")"+name+"\n"+"\n");
        startActivity(Intent.createChooser(emailIntent, "Send mail"));
    }

    /**
     * Opens the terms-and-conditions link from AppConfig in WebViewActivity with a fixed title and
     * the same transition as the FAQ screen.
     */
    public void onTncClick(View view) {
        Intent intent = WebViewActivity.getActivityIntent(HelpActivity.this,AppConfig.getInstance().getTncLink(), false, "Help_Tnc");
        intent.putExtra("title", "Terms and Conditions");
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_current);
    }
}
