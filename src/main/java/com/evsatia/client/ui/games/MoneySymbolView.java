/*
 * Image view that shows the small money icon resource from Money, set when it is inflated from
 * layout XML.
 */
package com.evsatia.client.ui.games;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.evsatia.client.game.model.Money;

public class MoneySymbolView extends AppCompatImageView {

    public MoneySymbolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(Money.getSmallIconRes());
    }
}
