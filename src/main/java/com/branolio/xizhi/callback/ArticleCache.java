package com.branolio.xizhi.callback;

import android.content.Context;

import com.branolio.xizhi.utils.DatabaseManager;
import com.branolio.xizhi.vo.article.RollArticleVo;
import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;

import java.util.List;

public class ArticleCache {

    public SpecifiedPaperArticleVo cachePaperArticle(Context context, SpecifiedPaperArticleVo result) {
        if (result != null) {
            DatabaseManager.getInstance().deleteExpiredSpecifiedPapers(context, result.paperDate);
            DatabaseManager.getInstance().deleteExpiredPapers(context, result.paperDate);
            DatabaseManager.getInstance().saveSpecifiedPaper(context, result);

            DatabaseManager.getInstance().savePaperArticles(context, result.paperTiele, result.paperDate);
            result.paperTiele = DatabaseManager.getInstance().loadPapers(context, result.paperDate);
        }
        return result;
    }

    public void markPaperRead(Context context, String paperId) {
        DatabaseManager.getInstance().updatePaperPraise(context, paperId, 1);
    }

    public void markPaperUnread(Context context, String paperId) {
        DatabaseManager.getInstance().updateRollPraise(context, paperId, 1);
    }


    public List<RollArticleVo> cacheRollArticles(Context context, List<RollArticleVo> data) {
        DatabaseManager.getInstance().saveRollArticles(context, data);
        return DatabaseManager.getInstance().fillRollPraise(context, data);
    }

}
