/*
 * Holds the CompanyParser instance fetched on construction and declares no request or parsing
 * methods of its own.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;

public class AreaFindResultM extends XZAbsModel {
    private CompanyParser cache;

    public AreaFindResultM() {
        cache = CompanyParser.getInstance();
    }


}
