/*
 * Holds one static method, which takes an EditActivity and performs no work.
 */
package com.ixronex.mirror.cam;

public class TextDialog {
	
	public static void TextBoxDialog(EditActivity context)
	{
	}

}
