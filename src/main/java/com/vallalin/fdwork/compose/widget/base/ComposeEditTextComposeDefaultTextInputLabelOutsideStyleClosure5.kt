/*
 * Writes the given text into the text-field state. When a language rule object is present, it also
 * looks up suggestions for the letter run around the selection and starts language identification
 * of the text. The selection read back from useKeyboardTextFieldInput sets the span used as the
 * suggestion key, which drives showSuggestion and suggestKey. Identification builds a P4.b_2 from
 * a factory, logs its creation, schedules the work on the factory's executor and reports the
 * result to languageDetect through listeners on d_2.a, closing the identifier afterwards.
 */
package com.vallalin.fdwork.compose.widget.base

import B.i0_2

import L4.g_2
import L4.l_2
import L4.o

import N5.G_2

import P4.f_2

import S.e0_2

import T0.B_2

import a4.e_2
import a4.p_2

import com.vallalin.fdwork.model.config.ModelConfigJsonRules

import d0.v_2

import java.util.concurrent.Executor

import l.c1_2

import m4.N2_2
import m4.l3_2
import m4.q3_2

import q4.d_2

/**
 * All inputs come in as constructor values, and the e0_2 holders are read and written in place, so
 * the block's effects appear only through them.
 */
class ComposeEditTextComposeDefaultTextInputLabelOutsideStyleClosure5(
    private val text: String,
    private val languageIdentify: ModelConfigJsonRules?,
    private val localSuggestion: v_2,
    private val useKeyboardTextFieldInput: e0_2,
    private val showSuggestion: e0_2,
    private val suggestKey: e0_2,
    private val languageDetect: e0_2,
) : suspend (G_2) -> Unit {

    /**
     * The write happens first, so every later readTextValue() sees the new text; with
     * languageIdentify null nothing else runs.
     */
    override suspend fun invoke(scope: G_2) {
        useKeyboardTextFieldInput.writeTextValue(
            B_2(4, text, q3_2.a(text.length, text.length))
        )
        // 输入为这一类的需要连词分析
        languageIdentify?.let {
            var start: Int
            var end: Int

            R4.a_2.b("start =================================== ${(useKeyboardTextFieldInput.readTextValue().b shr 32).toInt()}")
            R4.a_2.b("end =================================== ${(useKeyboardTextFieldInput.readTextValue().b and 0xffffffffL).toInt()}")

            // The selection is packed as start in the high and end in the low 32 bits
            start = (useKeyboardTextFieldInput.readTextValue().b shr 32).toInt()
            end = (useKeyboardTextFieldInput.readTextValue().b and 0xffffffffL).toInt()

            // Suggestion lookup runs only when the selection end is not at the end of the text and
            // the text is non-empty.
            if (
                end != useKeyboardTextFieldInput.readTextValue().a.c.length &&
                useKeyboardTextFieldInput.readTextValue().a.c.isNotEmpty()
            ) {
                // Calculate the start and end values for the substring
                while (
                    start >= 0 &&
                    useKeyboardTextFieldInput.readTextValue().a.c.getOrNull(start - 1)
                        ?.isLetter() == true
                ) {
                    // getOrNull returns null before index 0, so start stops at 0 at the latest.
                    // Example: in "ab cde" with start = end = 4, index 3 'c' is a letter and index
                    // 2 is a space, so start ends at 3.
                    start--
                }

                while (
                    end <= useKeyboardTextFieldInput.readTextValue().a.c.length &&
                    useKeyboardTextFieldInput.readTextValue().a.c.getOrNull(end + 1)
                        ?.isLetter() == true
                ) {
                    // Continuing the example, index 5 'e' moves end to 5, and index 6 is past the
                    // end, so end stays 5 and the substring below covers 3 until 6, giving "cde".
                    end++
                }

                // Set suggestion visible
                showSuggestion.writeShowSuggestions(true)

                // textSubstring is only logged, and key below is computed the same way; coerceIn
                // keeps the end index within the text length.
                val textSubstring = useKeyboardTextFieldInput.readTextValue().a.c
                    .substring(
                        startIndex = start,
                        endIndex = (end + 1).coerceIn(
                            0,
                            useKeyboardTextFieldInput.readTextValue().a.c.length
                        )
                    )
                R4.a_2.b("text =================================== $textSubstring")

                // The key looks up localSuggestion; a null or empty collection hides suggestions,
                // overriding the true written just above.
                val key = useKeyboardTextFieldInput.readTextValue().a.c
                    .substring(
                        startIndex = start,
                        endIndex = (end + 1).coerceIn(
                            0,
                            useKeyboardTextFieldInput.readTextValue().a.c.length
                        )
                    )

                (localSuggestion[key] as Collection<*>?).isNullOrEmpty()
                    .let {
                        showSuggestion.writeShowSuggestions(!it)
                    }

                // suggestKey keeps its old value when no suggestions are shown.
                if (showSuggestion.readShowSuggestions()) {
                    suggestKey.writeSuggestionKey(key)
                }
            }

            // A new identifier is created on every invocation with languageIdentify present, and
            // the listeners below close it.
            val options = N4.a_2()
            val factory = g_2.b().a(P4.a_2::class.java) as P4.a_2
            val identifierModel = factory.b
            val executor = factory.c.a.get() as Executor
            val logger = factory.a
            val languageIdentifier = P4.b_2(options, identifierModel, logger, executor)

            // Log the creation of the language identifier
            val logEvent = u3.a_2(0)
            logEvent.f = languageIdentifier.i
            val optionsLog = h1.f_2(8)
            optionsLog.f = P4.b_2.h()
            logEvent.g = l3_2(optionsLog)
            val eventBuilder = i0_2(logEvent, 1)
            val eventName = N2_2.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE
            val versionTask = logger.e
            // The version comes from versionTask when c() reports true; otherwise it is taken from
            // e_2.c.a with logger.g.
            val version = if (versionTask.c()) versionTask.a() as String else e_2.c.a(logger.g)
            l_2.INSTANCE.execute(k.f_2(logger, eventBuilder, eventName, version))

            // The counter on the f_2 in modelRef is raised before the checks, so the check ending
            // this group expects a value above zero.
            val modelRef = languageIdentifier.g
            (modelRef.get() as f_2).b.incrementAndGet()
            p_2.d(text, "Text can not be null")
            val model = modelRef.get() as f_2?
            p_2.e("LanguageIdentification has been closed", model != null)
            // notClosed is read from model.c once and passed to the work as a plain value.
            val notClosed = !model!!.c.get()
            val identifyWork = P4.e_2(languageIdentifier, model, text, notClosed)
            val taskQueue = languageIdentifier.h.c as l.l_2
            p_2.f(model.b.get() > 0)

            val task: q4.g_2
            // When b() on taskQueue.c reports true, a fresh q4.g_2 with d() called on it is used
            // and no work is scheduled; otherwise the work runs through model.a with the factory
            // executor, and the task comes from completion.
            if ((taskQueue.c as q4.g_2).b()) {
                task = q4.g_2()
                task.d()
            } else {
                val cancellation = c1_2(2)
                val cancellationQueue = cancellation.c as l.l_2
                val completion = q4.c_2(cancellationQueue)
                val runner = o(executor, taskQueue, cancellation, completion)
                val work = L4.p_2(model, taskQueue, cancellation, identifyWork, completion)
                model.a.a(runner, work)
                task = completion.a
            }

            // On a result, the language is written to languageDetect and logged, then the
            // identifier is closed.
            val onIdentified: (String) -> Unit = { identifiedLanguage ->
                languageDetect.writeLanguageDetect(identifiedLanguage)
                R4.a_2.b("identifyLanguage ============================= $identifiedLanguage")
                languageIdentifier.close()
            }

            val mainExecutor = d_2.a
            val listeners = task.b
            // Each listener is added to task.b and followed by task.g(), and all three run on
            // d_2.a.
            listeners.j(q4.f_2(mainExecutor) { result: String -> onIdentified(result) })
            task.g()
            // Failures are ignored
            listeners.j(q4.f_2(mainExecutor) { _: Exception -> })
            task.g()
            // This failure listener closes the identifier, so it is closed after a failure as well
            // as after a result.
            listeners.j(q4.f_2(mainExecutor) { _: Exception -> languageIdentifier.close() })
            task.g()
        }
    }
}
