/*
 * Backs FavorFragment, the collections screen. On view creation it subscribes the fragment to two
 * event managers, applies a status derived from the logged-in user's type, and loads collection
 * groups when the network is up and a user is present. It then serves group items, company cards,
 * removals and group requests. Results are reported as 200 for success or non-empty data, 201 for
 * empty data or a server-reported error, and 400 for transport failure. The editor starts with
 * request code 1, and onResult reloads groups only when it returns RESULT_OK with hasEdit true.
 */
package com.branolio.xizhi.controler.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.common.util.NetworkChecker;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.callback.ObjectCallback;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.component.collection.CollectM;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.parser.CollectParser;
import com.branolio.xizhi.component.support.TDEventManager;
import com.branolio.xizhi.component.support.TSEventManager;
import com.branolio.xizhi.favor.EditActivity;
import com.branolio.xizhi.favor.FavorFragment;
import com.branolio.xizhi.me.MemberActivity;
import com.branolio.xizhi.vo.CompanyCardVo;
import com.branolio.xizhi.vo.collection.CollectGroupVo;
import com.branolio.xizhi.vo.user.UserVo;
import com.jude.beam.expansion.data.BeamDataFragmentPresenter;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CollectionFPrt extends BeamDataFragmentPresenter<FavorFragment> {
    @Override
    protected void onCreate(@NonNull FavorFragment view, Bundle state) {
        onCreateWithBundle(view, state);
    }

    @Override
    protected void onCreateView(@NonNull FavorFragment fragment) {
        onCreateViewWithFragment(fragment);
    }

    protected void onCreateWithBundle(@NonNull FavorFragment fragment, Bundle state) {
        super.onCreate(fragment, state);
    }

    protected void onCreateViewWithFragment(@NonNull FavorFragment fragment) {
        super.onCreateView(fragment);
        initView();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Undoes the two addSubscriber calls made in initView so the destroyed view stops
        // receiving events. The casts require the fragment to implement IntCallback and
        // ObjectCallback.
        TSEventManager.getInstance().removeSubscriber((IntCallback) getView());
        TDEventManager.getInstance().removeSubscriber((ObjectCallback) getView());
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Only results from openEditor, which uses request code 1, are handled. An OK result is
        // expected to carry an intent, which CollectionEditPrt.finishWithResult supplies.
        if (resultCode == EditActivity.RESULT_OK && requestCode == 1) {
            boolean hasEdit = data.getBooleanExtra("hasEdit", false);
            if (hasEdit) {
                loadCollections();
            }
        }
    }

    private void initView() {
        TSEventManager.getInstance().addSubscriber((IntCallback) getView());
        TDEventManager.getInstance().addSubscriber((ObjectCallback) getView());
        // The status is applied before any load, so the view reflects login state even when
        // nothing is fetched.
        getView().applyStatus(getUserCollectionType());
        checkLoginAndLoad();
    }

    /**
     * Maps the session user to a status: 601 with no user, 603 for userType 1, 602 for userType 2,
     * and 601 for any other type. For example, userType 2 gives 602.
     */
    public int getUserCollectionType() {
        UserVo vo = UserSession.getCurrentUser(getView().getContext());
        int status = 601;
        if (vo != null) {
            if (vo.userType == 1)
                status = 603;
            else if (vo.userType == 2)
                status = 602;
        }
        return status;
    }

    public void checkLoginAndLoad() {
        // Offline shows the reload prompt. Online with status 601 does nothing, so with no user in
        // the session no groups are loaded.
        if (NetworkChecker.isNetworkAvailable(getView().getContext())) {
            if (getUserCollectionType() != 601)
                loadCollections();
        } else {
            getView().showReload();
        }
    }

    public void loadCollections() {
        // Groups are delivered inside doOnNext; subscribe() starts the request.
        CollectM.instance().getCollectGroupList().doOnNext(o -> {
            showCollections(o);
        }).subscribe();
    }

    private void showCollections(List<CollectGroupVo> groups) {
        // A null list is ignored. An empty list reports 201 and a non-empty one reports 200,
        // passing the list either way.
        if (groups == null) return;
        if (groups.size() > 0) {
            getView().showGroups(200, groups);
        } else {
            getView().showGroups(201, groups);
        }
    }

    public void loadCollectionPage(String groupId) {
        // Uses the same fixed arguments 1 and 10000 as the editor, and passes groupId along so the
        // view can place the items.
        CollectM.instance().getCollectionListInGroup(groupId, 1, 10000).doOnNext(o -> {
            showCollectionPage(groupId, (List) o);
        }).subscribe();
    }

    private void showCollectionPage(String groupId, List items) {
        if (items == null) return;
        if (items.size() > 0) {
            getView().showChildren(200, groupId, items);
        } else {
            getView().showChildren(201, groupId, items);
        }
    }

    public void loadCompanyCard(String comId) {
        // Unlike the other loads, this subscribe passes an error handler, which prints the stack
        // trace.
        CollectM.instance().getCompanyCard(comId).doOnNext(o -> {
            showCompanyCard(o);
        }).subscribe(o -> {
        }, Throwable::printStackTrace);
    }

    private void showCompanyCard(CompanyCardVo card) {
        // A card whose comId is null counts as not found and reports 201.
        if (card.comId != null) {
            getView().onCardLoaded(200, card);
        } else {
            getView().onCardLoaded(201, card);
        }
    }

    public void removeCollections(List<String> ids) {
        // Sends every id in one cancelCollects call. Code 200 reports 200, any other non-zero code
        // reports 201 with the server message, and code 0 reports nothing.
        CollectM.instance().cancelCollects(ids, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                handleResponse(s, response);
            }

            @Override
            public void failure(RetrofitError error) {
                getView().onChildRemoved(400, "服务器错误");
            }

            public void handleResponse(String url, Response response) {
                MapItem item = parseCollectionResponse(url);
                if (item.type == 200) {
                    getView().onChildRemoved(200, "");
                } else if (item.type != 0) {
                    getView().onChildRemoved(201, item.label);
                }
            }
        });
    }

    public void loadGroupInfo(String collectionId) {
        // Passes collectionId to cancelCollect and, on code 200, parses the reply's data into a
        // CollectGroupVo for onGroupAdded.
        CollectM.instance().cancelCollect(collectionId, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                handleResponse(s, response);
            }

            @Override
            public void failure(RetrofitError error) {
                getView().onGroupAdded(400, null, "服务器错误");
            }

            public void handleResponse(String url, Response response) {
                MapItem item = parseCollectionResponse(url);
                if (item.type == 200) {
                    CollectGroupVo group = CollectParser.getInstance().parseCollectGroup(item.value);
                    getView().onGroupAdded(200, group, "");
                } else if (item.type != 0) {
                    getView().onGroupAdded(201, null, item.label);
                }
            }
        });
    }

    public void openCompanyInfo(String comid) {
        Intent intent = new Intent(getView().getActivity(), CompanyInfoActivity.class);
        intent.putExtra("comid", comid);
        startActivity(intent);
    }

    public void openEditor() {
        Intent i = new Intent(getView().getActivity(), EditActivity.class);
        getView().startActivityForResult(i, 1);
    }

    public void openMemberPage() {
        Intent i = new Intent();
        // Without a user (status 601), the member page is told so via fromCollNoLogin;
        // statisticsVipFrom is always 2 from here.
        if (getUserCollectionType() == 601) {
            i.putExtra("fromCollNoLogin", true);
        }
        i.putExtra("statisticsVipFrom", 2);
        i.setClass(getView().getActivity(), MemberActivity.class);
        startActivity(i);
    }

    public void onUserTypeChanged(int statusCode) {
        // Reloads groups for any status but 601, matching the user check in checkLoginAndLoad but
        // without its network check.
        if (statusCode != 601) {
            loadCollections();
        }
    }

    /**
     * A missing or non-numeric code becomes 0 via optInt, which callers treat as no result. On 200
     * the data string goes to value, otherwise msg goes to label, and a parse exception leaves the
     * item partly filled.
     */
    private MapItem parseCollectionResponse(String response) {
        MapItem item = new MapItem();
        try {
            JSONObject obj = new JSONObject(response);
            item.type = obj.optInt("code");
            if (item.type == 200) {
                item.value = obj.optString("data");
            } else {
                item.label = obj.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
