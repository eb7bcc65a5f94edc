/*
 * Binds string items into rows whose time text view gets a custom typeface loaded from the app's
 * assets. A private helper loads an image from the fixed server prefix with disk caching turned
 * off.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FirstListAdapter extends BaseListAdapter<String> {

    public FirstListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rv_firstlist;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvTime = (TextView) holder.getView(R.id.time);
        // Typeface.createFromAsset runs on every bind, so the font file is read once for each row
        // shown.
        Typeface textFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/huakangzuojinheiw8.ttf");
        tvTime.setTypeface(textFont);
    }

    private void load(String url, ImageView iv){
        // DiskCacheStrategy.NONE makes each load fetch the image again instead of reusing a disk
        // copy. The application context ties the request to the app rather than to a screen, and
        // the head banner image shows on error.
        Glide.with(BaseApplication.getContext()).load("http://www.app-server.example/"+url)
                .error(R.mipmap.head_banner)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }
}
