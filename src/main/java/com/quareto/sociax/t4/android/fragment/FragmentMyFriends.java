/*
 * Room list that labels rows with the other users' bare names instead of the base chat caption.
 */
package com.quareto.sociax.t4.android.fragment;

import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.bean.ListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友：与当前用户有会话的人
 */
public class FragmentMyFriends extends FragmentRoomList {

    @Override
    List<String> labels(ListData<ModelUser> others) {
        List<String> names = new ArrayList<>();
        for (ModelUser user : others) {
            // Repeated names are dropped. For example, rooms with A, B and A again produce two
            // labels, A and B.
            if (!names.contains(user.getUserName())) {
                names.add(user.getUserName());
            }
        }
        return names;
    }
}
