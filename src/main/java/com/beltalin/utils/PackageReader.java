/*
 * Turns a raw resource of colon-separated lines into Question objects. getQuestions opens the
 * resource through getInputStream and reads it line by line. It keeps only lines that split into
 * exactly six fields: type, question text, three options and the answer index.
 */
package com.beltalin.utils;

import android.content.Context;
import android.util.Log;

import com.beltalin.coregame.Question;
import com.beltalin.coregame.QuestionType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PackageReader {

    private Context context;
    private int file;
    private List<Question> questions;

    public PackageReader(Context context, int file) {
        this.context = context;
        this.file = file;
    }

    public InputStream getInputStream() throws IOException {
        return context.getResources().openRawResource(file);
    }

    public List<Question> getQuestions() throws IOException {
        List<Question> questions = new ArrayList<>();
        String line;

        // try-with-resources closes the reader, and with it the resource stream, even when reading
        // throws; such an IOException still reaches the caller.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(getInputStream()))) {
            while ((line = br.readLine()) != null) {
                String chunks[] = line.split(":");
                // Lines with any other field count are skipped silently, for example text that
                // itself contains a colon; split also drops trailing empty fields, so a line
                // ending in ':' falls short.
                if (chunks.length == 6) {
                    // A non-numeric answer, or any exception from stringToType or the Question
                    // constructor, is only logged, so that line is dropped and parsing goes on.
                    try {
                        QuestionType type = QuestionType.stringToType(chunks[0]);
                        String question = chunks[1];
                        String o1 = chunks[2];
                        String o2 = chunks[3];
                        String o3 = chunks[4];
                        int answer = Integer.parseInt(chunks[5]);
                        Question q = new Question(type, question, o1, o2, o3, answer);
                        questions.add(q);
                    } catch (Exception e) {
                        Log.v("Napaka", e.toString());
                    }
                }
            }
        }

        return questions;
    }
}
