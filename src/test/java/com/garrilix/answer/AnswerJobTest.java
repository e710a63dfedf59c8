package com.garrilix.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.network.NetworkClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The idiom challenge through AnswerQYViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnswerJobTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
        NetworkClient.setBaseUrl(null);
    }

    @Test
    public void rightAnswerAdvancesTheLevelAndWrongOneSpendsALife() {
        AnswerQYViewModel vm = new AnswerQYViewModel();

        vm.requestQuestionIdiom();
        QuestionIdiomBean first = await(vm.getIdiom());
        int level = first.getQuestions().getQuestion_num();
        int lives = first.getLive().getLives();
        assertTrue(lives > 1);

        // the grid is filled: the fragment submits the question it shows
        vm.loadAnswer(String.valueOf(first.getQuestions().getId()),
                String.valueOf(first.getQuestions().getQuestion_num()), "0");
        AnswerResultBean right = await(vm.getAnswerResult());
        assertTrue(right.isRight());
        assertEquals(lives, right.getUser_live().getLives());

        vm.getIdiom().setValue(null);
        vm.requestQuestionIdiom();
        QuestionIdiomBean next = await(vm.getIdiom());
        assertEquals(level + 1, next.getQuestions().getQuestion_num());

        // an answer that is not the current question's costs a life and keeps the level
        vm.getAnswerResult().setValue(null);
        vm.loadAnswer(String.valueOf(first.getQuestions().getId()),
                String.valueOf(first.getQuestions().getQuestion_num()), "0");
        AnswerResultBean wrong = await(vm.getAnswerResult());
        assertFalse(wrong.isRight());
        assertEquals(lives - 1, wrong.getUser_live().getLives());

        vm.getIdiom().setValue(null);
        vm.requestQuestionIdiom();
        assertEquals(level + 1, await(vm.getIdiom()).getQuestions().getQuestion_num());
    }

    /** Runs the main looper until the request has published into the field. */
    private static <T> T await(MutableLiveData<T> field) {
        long end = System.currentTimeMillis() + 10_000;
        while (field.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertNotNull("no answer from the backend", field.getValue());
        return field.getValue();
    }
}
