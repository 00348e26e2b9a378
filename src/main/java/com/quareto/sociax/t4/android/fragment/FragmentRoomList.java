/*
 * List fragment that fetches the current user's chat rooms from the chat API, keeps the other
 * party of each room, and shows one text row per label from labels. Loading runs once the activity
 * is created and again on every updateNotification call. Tapping a row opens a single chat with
 * the user stored at that position.
 */
package com.quareto.sociax.t4.android.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;
import com.quareto.tschat.chat.TSChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：当前用户的单聊，每个会话显示对方；点一行打开这个会话
 */
public class FragmentRoomList extends ListFragment {

    /**
     * Replaced as a whole on each successful load. It starts empty, so nothing exists to tap
     * before the first result.
     */
    private ListData<ModelUser> others = new ListData<>();

    /**
     * Stores the notice in the arguments under the key "notice".
     */
    public static FragmentRoomList newInstance(ModelNotification notice) {
        FragmentRoomList fragment = new FragmentRoomList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("notice", notice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText("暂无会话");
        loadRooms();
    }

    /**
     * Any notification update reloads the full room list from the API.
     */
    public void updateNotification(ModelNotification notice) {
        loadRooms();
    }

    void loadRooms() {
        new Api.ChatApi().getRooms(Quareto.getCurrentUser().getUid(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The callback can arrive after the fragment has detached. Then getActivity is
                // null and the result is dropped.
                if (getActivity() != null) {
                    others = (ListData<ModelUser>) data;
                    setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, labels(others)));
                }
            }

            @Override
            public void onError(Object errorMsg) {
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes the stored users, not the labels.
        ModelUser other = others.get(position);
        TSChatManager.createSingleChat(String.valueOf(other.getUid()), other.getUserName(), other.getAvatar(), "");
    }

    /**
     * Package-private hook for subclasses. By default it gives one chat caption per room, in the
     * same order as the stored users.
     */
    List<String> labels(ListData<ModelUser> others) {
        List<String> labels = new ArrayList<>();
        for (ModelUser user : others) {
            labels.add("与 " + user.getUserName() + " 的聊天");
        }
        return labels;
    }
}
