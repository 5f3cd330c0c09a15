/*
 * TextWatcher that caps an EditText's text at a fixed length. When an edit pushes the text past
 * the limit, the text is cut back and the cursor is restored. Otherwise the current length goes to
 * an overridable hook.
 */
package com.quarero.gac.areavehicle.callback;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入最大字符数的TextWatcher
 */

public class MaxLengthWatcher implements TextWatcher {
	private int maxLength = 0;
	private EditText editText = null;

	public MaxLengthWatcher(int maxLength, EditText editText) {
		this.maxLength = maxLength;
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Reads the whole text from the EditText rather than the changed slice s, so the check
		// covers the entire field.
		Editable editable = editText.getText();
		int len = editable.length();

		if (len > maxLength) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			// 截取新字符串
			String newStr = str.substring(0, maxLength);
			editText.setText(newStr);
			editable = editText.getText();

			// 新字符串的长度
			int newLen = editable.length();
			// 旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				// With maxLength 10 and a paste that leaves the cursor at 14, the cursor moves to
				// 10, the end of the truncated text.
				selEndIndex = editable.length();
			}
			// 设置新光标所在的位置
			Selection.setSelection(editable, selEndIndex);
		} else {
			reportLength(len);
		}
	}

	/**
	 * 如果需要对字符的长度变化感兴趣 重写此方法
	 * 
	 * @param len
	 */
	public void reportLength(int len) {
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

}
