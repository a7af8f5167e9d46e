/*
 * Shows server-loaded FAQ questions in an expandable list, where each question opens to its
 * answer, with a toolbar search that filters the list and a panel of quick-link suggestions.
 * onCreate creates an empty question list and answer map, hands both to FaqListAdapter, reads the
 * optional "search" and "rank" extras and then starts the load. prepareListData fills those shared
 * collections in place and enables search. The network reply and the options menu can arrive in
 * either order, so whichever of the two finds both ready applies the requested initial expansion.
 * Taps on suggestions and on the overlay drive the SearchView through the activity.
 */
package app.quarato.in.myapplication;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.FaqListAdapter;
import app.quarato.in.data.FAQModel;
import app.quarato.in.utility.AppConfig;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.network.ApiCallback;
import app.quarato.in.v2.network.ApiFailure;
import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.in.v2.network.services.UserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class FaqActivity extends BaseActivity {
    private ExpandableListView faqListView;
    private FaqListAdapter faqListAdapter;
    /**
     * Questions in server order. The adapter holds this same instance, so it is refilled in place
     * and never replaced.
     */
    private ArrayList<String> questionsList;
    /**
     * Keyed by question text, so two identical questions keep only the later answer.
     */
    private HashMap<String,String> answersMap;
    RecyclerView suggestionsList;
    LinearLayout suggestionsListParent;
    View suggestionOverlay;
    SuggestionAdapter suggestionsAdapter;
    MenuItem searchMenuItem;
    /**
     * Taken from the "search" extra. When it is non-empty it takes precedence over rank in
     * applyInitialExpansion.
     */
    String searchQuery;
    /**
     * One-based position of the question to open, from the "rank" extra; 0 or below is ignored.
     */
    Integer rank;
    /**
     * Set in onCreate when a "search" or "rank" extra arrives. The expansion it asks for is
     * applied once the list has data to expand and, for a search, the options menu exists.
     */
    boolean pendingExpand;
    /**
     * Becomes true after a successful load. onCreateOptionsMenu reads it to decide whether search
     * starts enabled.
     */
    boolean faqLoaded;
    /**
     * Built in onCreate before the first request, so every failure callback can offer a retry that
     * calls prepareListData again.
     */
    private View.OnClickListener onRetryClickListener;

    /**
     * Collapses every group the adapter reports, so that no group stays open while the filter
     * changes underneath it. It does nothing before the first questions have loaded.
     */
    private void collapseAllQuestions() {
        if (faqListView != null) {
            if (questionsList != null && questionsList.size() > 0) {
                int count = faqListAdapter.getGroupCount();
                for (int i = 0; i < count; ++i) {
                    faqListView.collapseGroup(i);
                }
            }
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token. It does nothing when no view
     * has focus; any exception is printed and swallowed.
     */
    private void hideKeyboard() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loader, hides any retry layout and requests the FAQ list. On success it rebuilds
     * the question list and answer map and notifies the adapter. A processing exception, an API
     * failure and a transport error each end with the loader hidden and the retry layout shown,
     * carrying that path's message.
     */
    private void prepareListData() {
        displayLoader(true);
        hideRetryLayout();
        UserService service = HttpServiceGenerator.generate(FaqActivity.this, UserService.class);
        Call<BaseApiResponse<ArrayList<FAQModel>>> responseCall = service.getFaqList();
        responseCall.enqueue(new ApiCallback(this) {
            @Override
            public void onApiSuccess(BaseApiResponse body) {
                try {
                    ArrayList<FAQModel> faqBOs = (ArrayList<FAQModel>) body.getData();
                    // Clearing first keeps a retry after an earlier success from duplicating
                    // questions.
                    questionsList.clear();
                    answersMap.clear();
                    for (int i = 0; i < faqBOs.size(); i++) {
                        questionsList.add(faqBOs.get(i).get_ques());
                        answersMap.put(faqBOs.get(i).get_ques(), faqBOs.get(i).get_answ());
                    }
                    faqListAdapter.notifyDataSetChanged();
                    faqLoaded = true;
                    if (searchMenuItem != null)
                        searchMenuItem.setEnabled(true);
                    // The deferred search or rank expansion needs the adapter filled, so it runs
                    // only after loading; a search waits for the menu if it does not exist yet.
                    if (pendingExpand && (searchMenuItem != null || TextUtils.isEmpty(searchQuery))) {
                        applyInitialExpansion();
                    }
                    displayLoader(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    displayLoader(false);
                    showRetryLayout(e.getMessage(), onRetryClickListener);
                }
            }

            @Override
            public void onApiFailure(ApiFailure failure) {
                displayLoader(false);
                showRetryLayout(failure.message, onRetryClickListener);
            }

            @Override
            public void onError(Call call, Throwable t, String errorMessage) {
                displayLoader(false);
                showRetryLayout(errorMessage, onRetryClickListener);
            }
        });
    }

    /**
     * When both extras are present, only the search is applied. The search branch expands the
     * action view, which shows suggestions through the expand listener. setQuery then fires
     * onQueryTextChange, which hides them for non-empty text and filters, without submitting. The
     * rank is one-based: with rank 3 and at least three questions, group index 2 expands; with two
     * questions nothing happens. The search branch requires searchMenuItem to be set.
     */
    void applyInitialExpansion() {
        if (!TextUtils.isEmpty(searchQuery)) {
            searchMenuItem.expandActionView();
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setQuery(searchQuery, false);
        } else if (rank != null && rank > 0 && questionsList.size() >= rank) {
            faqListView.expandGroup(rank - 1, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);
        // A non-empty "title" extra replaces the default FAQ title.
        if (getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title")))
            initToolbar(getIntent().getStringExtra("title").toString());
        else
            initToolbar(getString(R.string.title_faqs));
        initHelper(FaqActivity.this, "Faq");

        questionsList = new ArrayList<String>();
        answersMap = new HashMap<>();

        // Each comma-separated piece of the configured quick-links string becomes one suggestion
        // row. The pieces are copied into an ArrayList so the list can be resized.
        List<String> suggestions = new ArrayList<>(Arrays.asList(
                AppConfig.getInstance().getFaqQuickLinksList().split(",")
        ));
        Intent intent = getIntent();
        if (intent.hasExtra("search")) {
            searchQuery = intent.getStringExtra("search");
            pendingExpand = true;
        }
        if (intent.hasExtra("rank")) {
            // The getIntExtra default of 0 falls outside the range applyInitialExpansion accepts.
            rank = intent.getIntExtra("rank", 0);
            pendingExpand = true;
        }

        faqListView = (ExpandableListView) findViewById(R.id.faq_list_view);
        suggestionsList = (RecyclerView) findViewById(R.id.faq_suggestions_list);
        suggestionOverlay = findViewById(R.id.faq_suggestion_list_overlay);
        suggestionsListParent = (LinearLayout) findViewById(R.id.faq_suggestions_list_parent);
        // The adapter receives the same list and map instances that prepareListData later fills.
        faqListAdapter = new FaqListAdapter(this, questionsList, answersMap);
        faqListView.setAdapter(faqListAdapter);

        faqListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });

        suggestionsAdapter = new SuggestionAdapter(suggestions);
        suggestionsList.setLayoutManager(new LinearLayoutManager(this));
        suggestionsList.setAdapter(suggestionsAdapter);


        onRetryClickListener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareListData();
            }
        };

        // The load starts last because its callbacks use the adapter, the views and the retry
        // listener set up above.
        prepareListData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_faqs, menu);

        // Kept in a field because the load callback, applyInitialExpansion, suggestion clicks and
        // overlay clicks all reach the SearchView through it.
        searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        if (searchView != null) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // Submit and text change behave the same: non-empty text hides a visible suggestion
            // panel, all groups collapse, and the adapter filters on the trimmed text.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (query != null && query.length() > 0 && suggestionsListParent.getVisibility() == View.VISIBLE)
                        displaySuggestions(View.GONE);
                    collapseAllQuestions();
                    faqListAdapter.getFilter()
                            .filter(query.trim());
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (newText != null && newText.length() > 0 && suggestionsListParent.getVisibility() == View.VISIBLE)
                        displaySuggestions(View.GONE);
                    collapseAllQuestions();
                    faqListAdapter.getFilter()
                            .filter(newText.trim());
                    return true;

                }
            });
            // Opening search shows the suggestion overlay and panel; closing search hides them if
            // they are showing.
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    displaySuggestions(View.VISIBLE);
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    if (suggestionsListParent.getVisibility() == View.VISIBLE)
                        displaySuggestions(View.GONE);
                    return true;
                }
            });
            // Stays disabled until the list has loaded, so no search can run on an empty list.
            searchMenuItem.setEnabled(faqLoaded);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(false);
            // Covers a load that finished before the menu existed: the load callback then skipped
            // a pending search because searchMenuItem was null. A rank alone never waits for the
            // menu, so it is not handled here.
            if (faqLoaded && pendingExpand && !TextUtils.isEmpty(searchQuery)) {
                pendingExpand = false;
                applyInitialExpansion();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Toggles the overlay and the suggestion panel together so they never differ in visibility.
     */
    private void displaySuggestions(int visibility) {
        suggestionOverlay.setVisibility(visibility);
        suggestionsListParent.setVisibility(visibility);
    }

    /**
     * Puts the tapped suggestion into the SearchView without submitting; the resulting text change
     * runs the filter.
     */
    public void onSuggestionClick(String text, int position) {
        displaySuggestions(View.GONE);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQuery(text, false);
        hideKeyboard();
    }

    public void onOverlayClick(View view) {
        // Collapsing the action view triggers onMenuItemActionCollapse, which hides the
        // suggestions.
        searchMenuItem.collapseActionView();
    }


    /**
     * Shows each quick-link string as one row and reports taps to the activity.
     */
    class SuggestionAdapter extends RecyclerView.Adapter {
        List items;

        public class SuggestionViewHolder extends RecyclerView.ViewHolder {
            TextView suggestionText;

            public SuggestionViewHolder(View itemView) {
                super(itemView);
                suggestionText = (TextView) itemView.findViewById(R.id.fss_suggestion);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not when the row was bound,
                        // so the text sent to the activity matches the row's current place in the
                        // list.
                        SuggestionAdapter adapter = getOuterAdapter();
                        FaqActivity activity = adapter.getOuterActivity();
                        activity.onSuggestionClick(
                                (String) adapter.items.get(getAdapterPosition()),
                                getAdapterPosition()
                        );
                    }
                });
            }

            final FaqActivity.SuggestionAdapter getOuterAdapter() {
                return SuggestionAdapter.this;
            }
        }

        public SuggestionAdapter(List items) {
            this.items = items;
        }

        @Override
        public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_faq_search_suggestion, parent, false);
            return new SuggestionViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindSuggestion((SuggestionViewHolder) holder, position);
        }

        public void bindSuggestion(SuggestionViewHolder viewHolder, int position) {
            viewHolder.suggestionText.setText((String) items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        final FaqActivity getOuterActivity() {
            return FaqActivity.this;
        }
    }
}
