/*
 * Turns a hidden text field into a six-box code entry. Every text change, typed or set from code,
 * is redrawn into the cells by showCode. showCode also tracks whether a full code is present and
 * tells the listener when that state is reached or lost. The complete flag is the only state
 * carried from one change to the next.
 */
package com.selraren.woyo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selraren.woyo.databinding.ViewVerifyCodeBinding;

/**
 * 验证码输入框: the hidden EditText takes the typing and the six cells show its digits.
 */
public class VerifyCodeView extends FrameLayout {
    private ViewVerifyCodeBinding binding;
    private TextView[] cells;
    private InputCompleteListener inputCompleteListener;
    private boolean complete = false;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewVerifyCodeBinding.inflate(LayoutInflater.from(context), this, true);
        // The order matters, because cell i shows character i of the text.
        cells = new TextView[]{binding.verifyTvNum1, binding.verifyTvNum2, binding.verifyTvNum3,
                binding.verifyTvNum4, binding.verifyTvNum5, binding.verifyTvNum6};
        binding.verifyEtHide.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
    }

    /**
     * inputComplete once all six cells are filled; invalidContent when a complete code loses a
     * digit again.
     */
    private void showCode(String code) {
        for (int i = 0; i < cells.length; i++) {
            // For "123", the first three cells show 1, 2 and 3, and the rest are cleared.
            cells[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // The >= test also counts longer text as complete, and characters past the sixth are not
        // shown. inputComplete fires on every change while six or more characters are present, not
        // only the first time.
        if (code.length() >= cells.length) {
            complete = true;
            if (inputCompleteListener != null) {
                inputCompleteListener.inputComplete();
            }
        } else if (complete) {
            complete = false;
            if (inputCompleteListener != null) {
                inputCompleteListener.invalidContent();
            }
        }
    }

    public EditText getEditView() {
        return binding.verifyEtHide;
    }

    public String getEditContent() {
        return binding.verifyEtHide.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void invalidContent();

        void inputComplete();
    }
}
