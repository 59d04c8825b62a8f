/*
 * One row of the earlier-papers list: shows a paper's cover image, weekday, date and title, and
 * reports taps. The constructor installs a single item-level click listener. setData binds the
 * views and stores the item in paperVo, so a tap reports the item most recently bound to this
 * recycled holder. setClickListener supplies the receiver.
 */
package com.branolio.xizhi.paper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.branolio.xizhi.R;
import com.branolio.xizhi.vo.article.PaperArticleOldVo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PrePaperHolder extends BaseViewHolder<PaperArticleOldVo>{

    @BindView(R.id.pre_paper_iv_wall)
    ImageView prePaperIvWall;
    @BindView(R.id.pre_paper_tv_week)
    TextView prePaperTvWeek;
    @BindView(R.id.pre_paper_tv_date)
    TextView prePaperTvDate;
    @BindView(R.id.pre_paper_tv_title)
    TextView prePaperTvTitle;

    /**
     * Null until setClickListener is called; taps before then are ignored.
     */
    PaperClickListener clickListener;

    PaperArticleOldVo paperVo;


    public PrePaperHolder(ViewGroup parent) {
        super(parent, R.layout.paper_index_pre_paper_list_item);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onPaperClick(paperVo);
                }
            }
        });
    }

    @Override
    public void setData(PaperArticleOldVo dataObject) {
        super.setData(dataObject);
        // Views are bound on each setData rather than in the constructor, so the view fields are
        // null until the first call.
        ButterKnife.bind(this, itemView);
        paperVo = dataObject;

        String paperPic = dataObject.paperPic;
        if(!TextUtils.isEmpty(paperPic)){
            // A scheme-relative path gets https: prepended; a value that already starts with
            // https: is used as it is.
            if(!paperPic.startsWith("https:")){
                paperPic = "https:" + paperPic;
            }
            ImageLoader.loadImage(getContext(), paperPic, prePaperIvWall);
        }
        int time = dataObject.paperTime;
        String timeDate;
        String timeWeek;
        // A paperTime of 0 leaves the date and week texts unchanged, so a recycled row keeps the
        // previous item's values. An empty image path or title likewise leaves the old content.
        if(time != 0){
                // paperTime is in seconds; the long multiplier turns it into milliseconds without
                // int overflow.
                timeDate = DateFormatter.format(time * 1000L, "yyyy-MM-dd");
                timeWeek = DateFormatter.formatWeek(time * 1000L);
            if(!TextUtils.isEmpty(timeDate)){
                prePaperTvDate.setText(timeDate);
            }
            if(!TextUtils.isEmpty(timeWeek)){
                prePaperTvWeek.setText(timeWeek);
            }
        }
        String title = dataObject.paperTitle;
        if(!TextUtils.isEmpty(title)){
            prePaperTvTitle.setText(title);
        }
    }

    public void setClickListener(PaperClickListener listener){
        this.clickListener = listener;
    }

    public interface PaperClickListener{
        void onPaperClick(PaperArticleOldVo paperVo);
    }
}
