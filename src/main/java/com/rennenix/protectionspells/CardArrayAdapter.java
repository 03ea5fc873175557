package com.rennenix.protectionspells;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows each card's name in the given layout, whose root is a TextView.
 */
public class CardArrayAdapter extends ArrayAdapter<Card> {
    /**
     * Starts with no cards; they are added later through ArrayAdapter's add methods.
     */
    public CardArrayAdapter(Context context, int resource) {
        super(context, resource);
    }
}
