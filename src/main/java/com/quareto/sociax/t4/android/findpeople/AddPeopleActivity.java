/*
 * Reuses the gift-receiver user picker. A picked user opens a single chat with that user's id,
 * name and avatar, and then the picker closes.
 */
package com.quareto.sociax.t4.android.findpeople;

import com.quareto.sociax.t4.android.gift.ActivityFindGiftReceiver2;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.tschat.chat.TSChatManager;

/**
 * 找人聊天：与点选的用户建立单聊
 */
public class AddPeopleActivity extends ActivityFindGiftReceiver2 {

    @Override
    protected void onUserPicked(ModelUser user) {
        TSChatManager.createSingleChat(String.valueOf(user.getUid()), user.getUserName(), user.getAvatar(), "");
        finish();
    }
}
