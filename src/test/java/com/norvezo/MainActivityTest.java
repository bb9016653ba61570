/*
 * Drives MainActivity under Robolectric and checks its moves by reading the screen back into
 * questions.questions. shownEntry finds the entry of an expected group whose question text is
 * shown, and button finds the button carrying a given answer. Each test can then click the right
 * answer (part 1) or a wrong one and assert which group the next question came from. The toast
 * read through ShadowToast shows whether the click was judged right or wrong.
 */
package com.norvezo;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts MainActivity as the manifest does and plays it; the right answer is looked up in the table. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs the activity's create, start and resume steps, so onCreate has already
        // shown a first question.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String shownQuestion() {
        return ((TextView) activity.findViewById(R.id.question)).getText().toString();
    }

    private Button[] buttons() {
        return new Button[]{activity.findViewById(R.id.answer1), activity.findViewById(R.id.answer2),
                activity.findViewById(R.id.answer3), activity.findViewById(R.id.answer4)};
    }

    /** The entry of the given group whose question is shown; fails when the group does not hold it. */
    private String[] shownEntry(int group) {
        for (String entry : questions.questions[group]) {
            String[] parts = entry.split("#@");
            if (parts[0].equals(shownQuestion())) {
                return parts;
            }
        }
        // Failing here is how the tests assert which group the current question came from.
        throw new AssertionError("not a question of group " + group + ": " + shownQuestion());
    }

    private Button button(String text) {
        for (Button button : buttons()) {
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no button says " + text);
    }

    @Test
    public void firstScreenShowsAFirstGroupQuestionWithItsFourAnswers() {
        String[] entry = shownEntry(0);
        Set<String> shown = new HashSet<>();
        for (Button button : buttons()) {
            shown.add(button.getText().toString());
        }
        // Parts 1 to 4 are the answers; comparing sets ignores the shuffled button order.
        assertEquals(new HashSet<>(Arrays.asList(entry).subList(1, 5)), shown);
    }

    @Test
    public void rightAnswersMoveUpAGroupAndPastTheFifthBackToTheFirst() {
        // Five right answers from group 0 must wrap back to group 0, so this test takes the table
        // to hold five groups.
        for (int group = 0; group < 5; group++) {
            button(shownEntry(group)[1]).performClick();
            assertEquals(activity.getString(R.string.right), ShadowToast.getTextOfLatestToast());
        }
        shownEntry(0);
    }

    @Test
    public void wrongAnswerNamesTheRightOneAndGoesBackToTheFirstGroup() {
        button(shownEntry(0)[1]).performClick();
        button(shownEntry(1)[1]).performClick();
        // Two right answers have moved the activity to group 2.
        String right = shownEntry(2)[1];
        for (Button button : buttons()) {
            if (!button.getText().toString().equals(right)) {
                button.performClick();
                break;
            }
        }
        assertEquals(activity.getString(R.string.wrong, right), ShadowToast.getTextOfLatestToast());
        shownEntry(0);
    }

    @Test
    public void drawsOfEachGroupReachTheWholeGroupAndNoFurther() {
        Set<String> shown = new HashSet<>();
        // Every draw is answered right, so the groups cycle 0 to 4 in step with draw % 5, giving
        // 600 draws per group. shownEntry throws on any question outside its group. The distinct
        // question count must then equal the table's total, which shows every entry is reached.
        for (int draw = 0; draw < 3000; draw++) {
            int group = draw % 5;
            String[] entry = shownEntry(group);
            shown.add(entry[0]);
            button(entry[1]).performClick();
        }
        int total = 0;
        for (String[] group : questions.questions) {
            total += group.length;
        }
        assertEquals(total, shown.size());
    }
}
