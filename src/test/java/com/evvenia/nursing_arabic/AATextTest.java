/*
 * Drives AAText through Robolectric in two independent tests, each building its own activity so no
 * state carries between them. The first resolves the launch intent from the manifest and records
 * lifecycle callbacks in a local list while a controller steps the activity through each stage.
 * The second builds a started activity and checks its section fields by rendering them as HTML.
 */
package com.evvenia.nursing_arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app's two jobs under Robolectric: starting it from its manifest, and reading its
 * fifteen sections.
 */
@RunWith(RobolectricTestRunner.class)
public class AATextTest {

	/**
	 * Job 1: the launcher entry of the manifest names AAText, which starts under the app's own
	 * package, resumes, pauses through AAText.onPause and ParentClass, then stops and is destroyed.
	 */
	@Test
	public void startsFromLauncherAndRunsItsLifecycle() {
		// Callbacks are registered before the activity is built, so the list captures every stage
		// from creation on. onActivitySaveInstanceState adds nothing, so the lists compared below
		// hold only the six named stages.
		Application app = RuntimeEnvironment.getApplication();
		List<String> stages = new ArrayList<>();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) { stages.add("created"); }
			public void onActivityStarted(Activity a) { stages.add("started"); }
			public void onActivityResumed(Activity a) { stages.add("resumed"); }
			public void onActivityPaused(Activity a) { stages.add("paused"); }
			public void onActivityStopped(Activity a) { stages.add("stopped"); }
			public void onActivitySaveInstanceState(Activity a, Bundle b) { }
			public void onActivityDestroyed(Activity a) { stages.add("destroyed"); }
		});

		// A manifest without a launcher entry makes this null, and the assertion below then fails
		// with a NullPointerException at getComponent.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.evvenia.nursing_arabic");
		assertEquals(new ComponentName("com.evvenia.nursing_arabic", AAText.class.getName()), launch.getComponent());

		// setup() drives create, start and resume before get returns, which is why exactly three
		// stages are expected next.
		ActivityController<AAText> controller = Robolectric.buildActivity(AAText.class, launch).setup();
		AAText activity = controller.get();
		assertEquals("com.evvenia.nursing_arabic", activity.getPackageName());
		assertEquals(List.of("created", "started", "resumed"), stages);
		System.out.println("Launched " + launch.getComponent().flattenToShortString() + " from the manifest: " + stages);

		// Only the newest entry is checked after pause; stop and destroy are then chained and the
		// whole sequence compared at once.
		controller.pause();
		assertEquals("paused", stages.get(stages.size() - 1));
		controller.stop().destroy();
		assertTrue(activity.isDestroyed());
		assertEquals(List.of("created", "started", "resumed", "paused", "stopped", "destroyed"), stages);
	}

	/**
	 * Job 2: the fifteen titles read from a started AAText are numbered 1 to 15 in order, and every
	 * title and body renders through Html.fromHtml to readable text.
	 */
	@Test
	public void readsFifteenNumberedSections() {
		// Fields are read only after setup, so values assigned during creation are present.
		AAText text = Robolectric.buildActivity(AAText.class).setup().get();
		String[][] sections = {
			{text.sectionOneTitle, text.multipleChoiceExamBody},
			{text.sectionTwoTitle, text.answeringTipsBody},
			{text.sectionThreeTitle, text.generalRulesBody},
			{text.sectionFourTitle, text.testStrategiesBody},
			{text.sectionFiveTitle, text.difficultQuestionsBody},
			{text.sectionSixTitle, text.howToStudyBody},
			{text.sectionSevenTitle, text.gradesTestingBody},
			{text.sectionEightTitle, text.focusStudyingBody},
			{text.sectionNineTitle, text.examFocusBody},
			{text.sectionTenTitle, text.goodGradesBody},
			{text.sectionElevenTitle, text.overwhelmedBody},
			{text.sectionTwelveTitle, text.stressFreeBody},
			{text.sectionThirteenTitle, text.productiveDayBody},
			{text.sectionFourteenTitle, text.effectiveStudyBody},
			{text.sectionFifteenTitle, text.examCramBody},
		};
		// Index i maps to section i + 1; for example, i = 0 requires the prefix "Section 1:", ten
		// characters, and i = 14 requires "Section 15:", eleven.
		for (int i = 0; i < sections.length; i++) {
			String title = Html.fromHtml(sections[i][0], Html.FROM_HTML_MODE_LEGACY).toString().trim();
			String body = Html.fromHtml(sections[i][1], Html.FROM_HTML_MODE_LEGACY).toString().trim();
			assertTrue(title, title.startsWith("Section " + (i + 1) + ":"));
			// The title is trimmed first, so a title like "Section 3: " shrinks to the bare prefix
			// and fails here.
			assertTrue(title, title.length() > ("Section " + (i + 1) + ":").length());
			// Markup or whitespace alone renders to an empty string after trim and fails this
			// check.
			assertFalse("body of section " + (i + 1), body.isEmpty());
		}
	}
}
