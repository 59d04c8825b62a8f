/*
 * Keeps a CompanyParser from its constructor but defines no requests or parsing of its own.
 */
package com.branolio.xizhi.component;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;

public class ComInfoAttachM extends XZAbsModel {

    private CompanyParser cache;

    public ComInfoAttachM() {
        cache = CompanyParser.getInstance();
    }


}
