/*
 * Binds one message row: title, content and creation time go straight into their text views, and
 * the status code decides whether the unread marker is shown.
 */
package com.evvanor.gym.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvanor.gym.R;
import com.evvanor.gym.bean.GetMessageListBean;

import java.util.ArrayList;

public class NoticeListAdapter extends BaseQuickAdapter<GetMessageListBean.DataBean, BaseViewHolder> {

    public NoticeListAdapter() {
        super(R.layout.item_notice_list_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, GetMessageListBean.DataBean item) {

        holder.setText(R.id.title, item.getTitle());

        holder.setText(R.id.content, item.getContent());

        // The creation time is shown exactly as it arrives, with no parsing or formatting.
        holder.setText(R.id.date, item.getCreate_time());

        // Status 0 (unread) shows the unread marker and 1 (read) hides it. Other values leave the marker as it is.
        switch (item.getStatus()) {

            case 0:

                holder.setGone(R.id.unread, true);

                break;

            case 1:

                holder.setGone(R.id.unread, false);

                break;

            default:

                break;
        }
    }
}
