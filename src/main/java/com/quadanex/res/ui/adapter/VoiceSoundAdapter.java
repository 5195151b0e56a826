/*
 * Shows a list of VolumeBean items as rows, each row displaying the bean's sound value as text.
 * The text is tinted with the accent colour when the bean is checked and with the secondary text
 * colour otherwise. Each row is inflated once and then reused through a ViewHolder kept in the
 * view's tag. The adapter holds the caller's list by reference, so edits to it appear once the
 * adapter is refreshed.
 */
package com.quadanex.res.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadanex.res.R;
import com.quadanex.res.bean.VolumeBean;

import java.util.List;

public class VoiceSoundAdapter extends BaseAdapter {
    private static final String TAG = "Robot/SelectListAdapter";

    private List<VolumeBean> mList;
    private Activity mActivity;
    private LayoutInflater mInflater;


    public VoiceSoundAdapter(Activity activity, List<VolumeBean> list) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers who want the bean must index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // On a row's first use, inflate it and look up its views once, storing them in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_dialog_volume, null);
            viewHolder.mNameText = convertView.findViewById(R.id.item_voice_name_text);
            viewHolder.mLlSoundVoiceItem = convertView.findViewById(R.id.ll_sound_voice_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Appending an empty string turns whatever getSound returns into text before it is shown.
        viewHolder.mNameText.setText(mList.get(position).getSound() + "");

        // The colour is set on both branches because a recycled row keeps the colour of the bean
        // it last showed.
        if(mList.get(position).isChecked()){
            viewHolder.mNameText.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        }else{
            viewHolder.mNameText.setTextColor(mActivity.getResources().getColor(R.color.textColorSecondary));
        }

        return convertView;
    }

    class ViewHolder {
        TextView mNameText;
        LinearLayout mLlSoundVoiceItem;
    }
}
