/*
 * An EditText that undoes any insertion of two or more characters containing a character outside
 * the allowed ranges. Before each change the watcher records the text and caret; after an
 * insertion it checks the inserted run and, if rejected, restores the recorded text and moves the
 * caret to the end. The restoring flag stops the watcher from recording or checking the change
 * caused by its own setText.
 */
package com.solnorix.admin.commons.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框，可限制输入emoji字符
 *
 */
public class ContainsEmojiEditText extends EditText {

    private boolean restoring;
    private String lastText;
    private int lastSelection;

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        lastSelection = getSelectionEnd();
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!restoring) {
                    lastSelection = getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!restoring) {
                    // Only pure insertions of at least two characters are checked, so single typed
                    // characters and replacements pass unchecked.
                    if (before == 0 && count >= 2) {
                        // The inserted run is taken starting at the caret position saved in
                        // beforeTextChanged.
                        CharSequence inserted = s.subSequence(lastSelection, lastSelection + count);
                        if (containsEmoji(inserted.toString())) {
                            restoring = true;
                            setText(lastText);
                            CharSequence text = getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    // Reached on the change made by setText above, which clears the flag for the
                    // next edit.
                    restoring = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isAllowedChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private boolean isAllowedChar(char ch) {
        // Characters above U+FFFF are stored as surrogate pairs, whose halves lie between 0xD800
        // and 0xDFFF and so fail these ranges, making containsEmoji report them.
        return (ch == 0x0) ||
                (ch == 0x9) ||
                (ch == 0xA) ||
                (ch == 0xD) ||
                (ch >= 0x20 && ch <= 0xD7FF) ||
                (ch >= 0xE000 && ch <= 0xFFFD) ||
                (ch >= 0x10000 && ch <= 0x10FFFF);
    }
}
