/*
 * Walks the launcher's view tree after start and prints one line per visible leaf view with an id:
 * its text, or for a textless button a label from pictureOf, or for an image whether welcome.jpg
 * was downloaded. describe recurses depth first in child order, so the lines follow the layout,
 * and a hidden view removes its whole subtree from the output.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The program's start (README): starts the stand-in order server on a free loopback port, points
 * the settings ServerIp/ServerPort at it, launches the launcher activity under Robolectric and
 * prints what the welcome screen shows. Run: mvn -q test -Dtest=StartMain
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain extends LauncherTestBase {

	@Test
	public void start_program() throws Exception {
		start();
		StringBuilder screen = new StringBuilder();
		screen.append("Stand-in order server: ").append(OrderDatabase.getSysParm("ServerIp", ""))
				.append(':').append(OrderDatabase.getSysParm("ServerPort", "")).append('\n');
		screen.append("Welcome screen (").append(launcher.getClass().getSimpleName()).append("), ")
				.append(app.menuItems.size()).append(" dish classes loaded:\n");
		describe(launcher.getWindow().getDecorView(), screen);
		System.out.print(screen);
	}

	private void describe(View view, StringBuilder out) {
		// A hidden group also skips all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), out);
			}
			return;
		}
		// Views without an id are skipped, since getResourceEntryName needs a real resource id.
		if (view.getId() == View.NO_ID) {
			return;
		}
		String name = launcher.getResources().getResourceEntryName(view.getId());
		// TextView is checked first, so Buttons, being TextViews, take this branch.
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			out.append("  button ").append(name).append(": ")
					.append(text.length() > 0 ? text : "picture (" + pictureOf(name) + ")").append('\n');
		} else if (view instanceof ImageView) {
			// Only the file's presence is checked; the ImageView's drawable is not read.
			boolean own = new File(app.imageDir, "welcome.jpg").exists();
			out.append("  picture ").append(name).append(": ")
					.append(own ? "welcome.jpg from the downloaded pictures" : "the layout's placeholder, none downloaded yet").append('\n');
		}
	}

	private static String pictureOf(String buttonId) {
		switch (buttonId) {
		case "btnCompanyIntro": return "company intro";
		case "btnPromotion": return "promotions";
		case "btnToOrder": return "enter ordering";
		case "btnMore": return "more";
		// Any other id is printed under its own name.
		default: return buttonId;
		}
	}
}
