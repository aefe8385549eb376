/*
 * Shows VIP cards in a two-column grid split over four tabs, using MainActivity's unread count as
 * the selected tab number. 0 and 1 load today's cards, 2 the card history, 3 the rate progress and
 * 4 the likes progress. Tab taps, swipes on the grid and results from the profile and card-select
 * screens set that number and call request. request highlights the tab and asks the API for its
 * cards with getOnResult() as the callback. layout builds HeaderRecyclerManager sections from a
 * VipCardEnty, or goes to the VIP login screen on a missing or rejected response.
 */
package com.renledor.matching;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.header.recycler.adapter.HeaderRecyclerAdapter;
import lib.header.recycler.adapter.HeaderRecyclerManager;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.base.BaseRequestFragment;
import com.renledor.databinding.FragmentVipCardMatchingBinding;
import com.renledor.enty.VipCardEnty;
import com.renledor.listener.ClickListener;
import com.renledor.listener.VipCardListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;
import com.renledor.util.SwipeListener;
import com.renledor.util.ViewUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VipCardMatchingFragment extends BaseRequestFragment<VipCardEnty> {
    private FragmentVipCardMatchingBinding bind;
    private VipCardAdapter vipCardAdapter;
    private List<VipCardEnty.cards> vipCards;
    private List<VipCardEnty.cards> matchedCards;
    private List<VipCardEnty.cards> receivedCards;
    private List<VipCardEnty.cards> sentCards;
    /**
     * Profile parsed from the JSON stored in preferences; init fills it and moveProfile refreshes
     * it before each profile launch.
     */
    private VipLoginResponseDTO loginResponseDTO;
    private boolean isApproved;
    private boolean currentState;

    @Override
    public void click(int id) {
        // Each tab label stores its tab number in MainActivity and then reloads; ids not listed
        // here are ignored.
        switch (id) {
            case R.id.tv_today:
                //UnreadCount 1 내카드
                ((MainActivity) getActivity()).setUnreadCount(1);
                request();
                break;
            case R.id.tv_last:
                //UnreadCOunt 2 라스트 타임
                ((MainActivity) getActivity()).setUnreadCount(2);
                request();
                break;
            case R.id.tv_ing:
                //UnreadCount 3 매칭중
                ((MainActivity) getActivity()).setUnreadCount(3);
                request();
                break;
            case R.id.tv_interest:
                //UnreadCount 4 관심카드
                ((MainActivity) getActivity()).setUnreadCount(4);
                request();
                break;

        }
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity) getActivity()).setVipState(2);
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_card_matching, container, false);
        bind.setHandler(this);
        String json = AppGlobals.prefs.getVipMyProfile();
        // Parsed once when the view is built; the select-card button reads the gender from this
        // copy.
        loginResponseDTO = new com.google.gson.GsonBuilder().create().fromJson(json, VipLoginResponseDTO.class);

        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount(5);

        // Both branches start a card-select screen with request code 1111, which onActivityResult
        // answers by returning to tab 1; gender "0" opens VipSelectCardActivity and any other
        // value opens VipSelectCardManActivity.
        bind.btnSelectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = AppGlobals.prefs.getVipMyProfile();
                if (loginResponseDTO.getGender().equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(context, VipSelectCardActivity.class);
                    startActivityForResult(intent, 1111);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, VipSelectCardManActivity.class);
                    startActivityForResult(intent, 1111);
                }
            }
        });

        // A left swipe steps to the next tab and a right swipe to the previous one, reloading each
        // time; swiping left on tab 4 or right on tab 1 changes nothing and sends no request.
        bind.rvCard.setOnTouchListener(new SwipeListener(getActivity()) {
            @Override
            public void onSwipeLeft() {
                if (((MainActivity) getActivity()).getUnreadCount() == 1) {
                    ((MainActivity) getActivity()).setUnreadCount(2);
                    request();
                } else if (((MainActivity) getActivity()).getUnreadCount() == 2) {
                    ((MainActivity) getActivity()).setUnreadCount(3);
                    request();
                } else if (((MainActivity) getActivity()).getUnreadCount() == 3) {
                    ((MainActivity) getActivity()).setUnreadCount(4);
                    request();
                } else {
                    ((MainActivity) getActivity()).getUnreadCount();
                }

            }

            @Override
            public void onSwipeRight() {
                if (((MainActivity) getActivity()).getUnreadCount() == 1) {

                } else if (((MainActivity) getActivity()).getUnreadCount() == 2) {
                    ((MainActivity) getActivity()).setUnreadCount(1);
                    request();
                } else if (((MainActivity) getActivity()).getUnreadCount() == 3) {
                    ((MainActivity) getActivity()).setUnreadCount(2);
                    request();
                } else if (((MainActivity) getActivity()).getUnreadCount() == 4) {
                    ((MainActivity) getActivity()).setUnreadCount(3);
                    request();
                }

            }
        });


        return bind.getRoot();
    }

    /**
     * Passed to every section adapter built in layout, so each adapter can open a profile or the
     * payment prompt.
     */
    private VipCardListener callback = new VipCardListener() {
        @Override
        public void moveProfile(VipCardEnty.cards cards, int type) {
           Log.d("=======", "callback moveProfile called - cards id : "+cards.id+", isOpen : "+cards.isOpen);
            // The profile JSON is re-read on every call, so loginResponseDTO picks up any profile
            // saved since init.
            String json = AppGlobals.prefs.getVipMyProfile();
            loginResponseDTO = new com.google.gson.GsonBuilder().create().fromJson(json, VipLoginResponseDTO.class);
            Intent intent = new Intent();
            intent.setClass(getActivity(), VipProfileActivity.class);
            intent.putExtra("id", cards.id);
            // Cards of type LIKE_RECEIVED always open the profile as type 1, whatever type the
            // adapter passed; other cards keep the caller's type.
            if(cards.type.equals("LIKE_RECEIVED")){
                intent.putExtra("type",1);
            }else{
                intent.putExtra("type", type);
            }
            // Request code 1000 ties this launch to the delete and block handling in
            // onActivityResult.
            startActivityForResult(intent, 1000);
        }
        @Override
        public void cardOpen(VipCardEnty.cards cards) {
            // Only logs the card's id and isOpen flag; nothing else happens on this event.
            Log.d("=======", "callback cardOpen called - cards id : "+cards.id+", isOpen : "+cards.isOpen);

        }

        @Override
        public void moveMain() {
            // Members without a subscription are offered the subscription screen first.
            VipMovePaymentDialog.with(getActivity()).setOK(new ClickListener() {
                @Override
                public void onClick() {
                    // OK starts the payment screen through the app navigator and leaves this
                    // fragment in place.
                    AppGlobals.navigator.startActivity(VipPaymentActivity.class);
                }
            }).setCancel(new ClickListener() {
                @Override
                public void onClick() {
                    // Cancel shows the same invalid-access toast as a rejected load, swaps the
                    // container to the VIP login fragment and sets the VIP screen to 4.
                    ViewUtils.showToast("잘못된 접근입니다.");
                    ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipLoginFragment());
                    ((MainActivity) getActivity()).setVipScreen(4);
                }
            }).show();
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the profile screen's codes 9999 and 8888, logged as a deleted and a blocked card,
        // reload the list, and both go back to tab 1; any other result from that screen keeps the
        // current tab without a reload.
        if (requestCode == 1000) {
            if (resultCode == 9999) {
                Log.d("======", "카드 삭제 됨");
                ((MainActivity) getActivity()).setUnreadCount(1);
                request();
            } else if(resultCode == 8888) {
                Log.d("======", "카드 차단 됨");
                ((MainActivity) getActivity()).setUnreadCount(1);
                request();
            }
        }else if(requestCode == 1111){
            ((MainActivity) getActivity()).setUnreadCount(1);
            request();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void request() {
        // All four labels are reset to white first, so only the tab chosen below ends up in
        // vip_main.
        bind.tvToday.setTextColor(getResources().getColor(R.color.white));
        bind.tvLast.setTextColor(getResources().getColor(R.color.white));
        bind.tvIng.setTextColor(getResources().getColor(R.color.white));
        bind.tvInterest.setTextColor(getResources().getColor(R.color.white));

        // A count of 0 is treated as tab 1 and written back as 1, so later swipes start from
        // today's cards; any count other than 0 to 4 highlights no tab and sends no request.
        if (((MainActivity) getActivity()).getUnreadCount() == 0 || ((MainActivity) getActivity()).getUnreadCount() == 1) {
            bind.tvToday.setTextColor(getResources().getColor(R.color.vip_main));
            ((MainActivity) getActivity()).setUnreadCount(1);
           AppGlobals.api.getTodayCard(getOnResult());
        }else if (((MainActivity) getActivity()).getUnreadCount() == 2) {
            bind.tvLast.setTextColor(getResources().getColor(R.color.vip_main));
            AppGlobals.api.getCardHistory(getOnResult());
        } else if (((MainActivity) getActivity()).getUnreadCount() == 3) {
            bind.tvIng.setTextColor(getResources().getColor(R.color.vip_main));
            AppGlobals.api.getRateProgress(getOnResult());
        } else if (((MainActivity) getActivity()).getUnreadCount() == 4) {
            bind.tvInterest.setTextColor(getResources().getColor(R.color.vip_main));
            AppGlobals.api.getLikesProgress(getOnResult());
        }


    }

    /**
     * Adapter positions bounding the received-likes rows on tab 4, which getSpanSize stretches to
     * the full row; both are -1 when there are no received likes, so no position falls in range.
     */
    private int startReceive;
    private int endReceive;

    @Override
    public void layout(boolean isSuccess, VipCardEnty result) {
        if (isSuccess) {
           // vipCards takes the my-card list on every tab, but only the branch for tabs other than
           // 3 and 4 sorts and shows it.
           vipCards = result.getMyCardList();
            HeaderRecyclerAdapter<?, ?> myCardAdapter;
            // A new manager and adapter are built on every load, so the previous tab's sections
            // are replaced; the adapter is attached before its sections are added.
            HeaderRecyclerManager sectionDataManager = new HeaderRecyclerManager();
            RecyclerView.Adapter sectionedAdapter = sectionDataManager.getAdapter();
            bind.rvCard.setAdapter(sectionedAdapter);

            // Tab 3 adds matched, received and sent sections with ids 1 to 3, skipping each empty
            // list, so an all-empty response leaves the grid empty.
            if (((MainActivity) getActivity()).getUnreadCount() == 3) {
                if(result.getMatchedCardList().size()!=0) {
                    myCardAdapter = new VipMatchedAdapter(context, callback, result.getMatchedCardList(),true,true);
                    sectionDataManager.addSection(myCardAdapter, (short) 1);
                }
                if(result.getReceivedCardList().size()!=0) {
                    myCardAdapter = new VipReceivedAdapter(context, callback, result.getReceivedCardList(),true,true);
                    sectionDataManager.addSection(myCardAdapter, (short) 2);
                }
                if(result.getSentCardList().size()!=0) {
                    myCardAdapter = new VipSentAdapter(context, callback, result.getSentCardList(),true,true);
                    sectionDataManager.addSection(myCardAdapter, (short) 3);
                }

            } else if (((MainActivity) getActivity()).getUnreadCount() == 4){

                // Tab 4 uses the likes adapters with section ids 4 to 6, also skipping empty
                // lists.
                if(result.getMatchedCardList().size()!=0) {
                    myCardAdapter = new VipLikesMatchedAdapter(context, callback, result.getMatchedCardList(),true,true);
                    sectionDataManager.addSection(myCardAdapter, (short) 4);
                }
                if(result.getReceivedCardList().size()!=0) {
                    myCardAdapter = new VipLikesReceivedAdapter(context, callback, result.getReceivedCardList(),true,true);
                    sectionDataManager.addSection(myCardAdapter, (short) 5);
                    // startReceive counts the matched cards plus one position when the matched
                    // section exists, and endReceive adds the received cards plus one: with 3
                    // matched and 2 received cards, positions 4 through 7 take the full row.
                    startReceive = result.getMatchedCardList().size()+(result.getMatchedCardList().size()!=0 ? 1 : 0);
                    endReceive =  startReceive+result.getReceivedCardList().size()+1;
                }else{
                    startReceive = -1;
                    endReceive = -1;
                }
                if(result.getSentCardList().size()!=0) {
                    myCardAdapter = new VipLikesSentAdapter(context, callback, result.getSentCardList(),true,true);
                    sectionDataManager.addSection(myCardAdapter, (short) 6);
                }

            }else if (result.getMyCardList().size()!=0) {
                // Parsing uses the device's default locale and time zone, since the format sets
                // neither.
                DateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                // First pass puts the newest openDate first and cards with a null openDate after
                // all dated ones; an openDate that doesn't fit the pattern is rethrown as
                // IllegalArgumentException and ends the load.
                java.util.Collections.sort(vipCards, new Comparator<VipCardEnty.cards>(){
                    public int compare(VipCardEnty.cards o1, VipCardEnty.cards o2){
                        try {
                            if(o2.openDate==null) return o1.openDate==null ? 0 : -1;
                            else if(o1.openDate ==null) return 1;
                            return f.parse(o2.openDate).compareTo(f.parse(o1.openDate));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                });

                // Second pass puts unopened cards before opened ones; Collections.sort is stable,
                // so each group keeps the first pass's order. Example: A opened on day 3, B
                // unopened on day 1 and C unopened on day 2 give A, C, B after the first pass and
                // C, B, A after this one.
                java.util.Collections.sort(vipCards, new Comparator<VipCardEnty.cards>() {
                    @Override
                    public int compare(VipCardEnty.cards o1, VipCardEnty.cards o2) {
                        return Boolean.compare(o1.isOpen,o2.isOpen);
                    }
                });


                // Section id 0 holds the sorted my-card list.
                myCardAdapter = new VipCardAdapter(context, callback, vipCards,false,false);
                sectionDataManager.addSection(myCardAdapter, (short) 0);
            }

           GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
           // Headers, and on tab 4 the received-likes range, span both columns; every other item
           // takes one span, so cards sit two to a row.
           gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (sectionDataManager.isHeader(position)){
                        return gridLayoutManager.getSpanCount();
                    }else if (((MainActivity) getActivity()).getUnreadCount() == 4){
                        if(position>=startReceive && position<= endReceive){
                            return gridLayoutManager.getSpanCount();
                        }
                    }
                    return 1;
                }
            });
            bind.rvCard.setItemAnimator(null);
            bind.rvCard.setHasFixedSize(false);
           bind.rvCard.setLayoutManager(gridLayoutManager);

        }else {
            // On failure, a null result or a responseMsgCode of 0 or 403 sends the user to the VIP
            // login fragment with an invalid-access toast; any other failure code leaves the
            // current grid untouched.
            if (result == null) {
                ViewUtils.showToast("잘못된 접근입니다.");
                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipLoginFragment());
                ((MainActivity) getActivity()).setVipScreen(4);
            } else {
                if (result.responseMsgCode == 0 || result.responseMsgCode == 403) {
                    ViewUtils.showToast("잘못된 접근입니다.");
                    ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipLoginFragment());
                    ((MainActivity) getActivity()).setVipScreen(4);
                }
            }
        }
    }
}
