/*
 * Runs a quiz loop on one screen: onCreate wires the four answer buttons to this activity and
 * shows a first question, and each click judges the answer, changes the group index and draws the
 * next question. The state shared between calls is group, which picks the row of
 * questions.questions to draw from, and right, the button holding the correct answer; onClick
 * relies on showQuestion having set right first.
 */
package com.norvezo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The quiz's one screen. It shows a question drawn at random from the current group of
 * questions.questions, with the entry's four answers on the four buttons in random order. A right
 * answer moves up a group, and past the last group back to the first; a wrong one goes back to the
 * first group.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * One generator serves both the entry draw and the button shuffle.
     */
    private final Random random = new Random();
    private TextView question;
    private Button[] answers;
    private Button right;
    private int group = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        question = findViewById(R.id.question);
        answers = new Button[]{findViewById(R.id.answer1), findViewById(R.id.answer2),
                findViewById(R.id.answer3), findViewById(R.id.answer4)};
        for (Button answer : answers) {
            answer.setOnClickListener(this);
        }
        showQuestion();
    }

    /** Draws an entry of the current group, bounded by that group's own length, and shows it. */
    private void showQuestion() {
        String[] entries = questions.questions[group];
        // An entry is split on "#@": part 0 is the question and parts 1 to 4 the answers, part 1
        // being the right one; an entry with fewer than five parts throws an
        // ArrayIndexOutOfBoundsException in the loop below.
        String[] parts = entries[random.nextInt(entries.length)].split("#@");
        question.setText(parts[0]);
        List<Button> order = new ArrayList<>(Arrays.asList(answers));
        Collections.shuffle(order, random);
        for (int i = 0; i < order.size(); i++) {
            order.get(i).setText(parts[i + 1]);
        }
        // Position 0 of the shuffled list received parts[1], so this button carries the right
        // answer wherever it sits on screen.
        right = order.get(0);
    }

    @Override
    public void onClick(View answer) {
        if (answer == right) {
            Toast.makeText(this, R.string.right, Toast.LENGTH_SHORT).show();
            // The modulo wraps past the last group; with five groups, 4 + 1 = 5 and 5 % 5 = 0.
            group = (group + 1) % questions.questions.length;
        } else {
            Toast.makeText(this, getString(R.string.wrong, right.getText()), Toast.LENGTH_SHORT).show();
            group = 0;
        }
        showQuestion();
    }
}
