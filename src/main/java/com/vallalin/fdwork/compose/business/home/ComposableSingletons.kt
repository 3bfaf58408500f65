/*
 * Keeps the reusable composable lambdas for the home page, function and "my" screens, grouped into
 * one object per file that uses them. Each lambda is created once, when its object is first
 * touched, and the same instance is then reused. Callers therefore do not build a new lambda on
 * every recomposition. Several lambdas are empty and act as no-op content; the rest draw vertical
 * spacers or a back icon sized through resize.
 */
package com.vallalin.fdwork.compose.business.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.vallalin.fdwork.R
import com.vallalin.fdwork.compose.widget.base.SpacerInnerVertical
import com.vallalin.fdwork.template.widget.resize

// Cached composable lambdas shared by the home screens
internal object ComposableSingletons {


    @Suppress("ClassName")
    internal object ComposeHomepageMainKt {

        /**
         * Calls SpacerInnerVertical with its default arguments, unlike the sized spacers further
         * down.
         */
        internal var lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(-382420645, false) { it: Composer, _: Int ->
            SpacerInnerVertical()
        }
            private set
    }

    @Suppress("ClassName")
    internal object ComposeScreenHomeFunctionKt {

        // Draws nothing
        internal var lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(1708335147, false) { it: Composer, _: Int ->
        
        }
            private set
    }

    @Suppress("ClassName")
    internal object ComposeScreenHomeMyKt {

        // Draws nothing
        internal var lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(159642803, false) { it: Composer, _: Int ->
        
        }
            private set
        
        // Draws nothing
        internal var lambda_2: Function2<Composer, Int, Unit> = ComposableLambdaImpl(1145963939, false) { it: Composer, _: Int ->
        
        }
            private set
        
        /**
         * Back arrow icon loaded from a vector drawable. Its size and tint are read during
         * composition, so they follow resize and the current LocalColorScheme value.
         */
        internal var lambda_3: Function2<Composer, Int, Unit> = ComposableLambdaImpl(656475917, false) { it: Composer, _: Int ->
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_back),
                contentDescription = "back",
                modifier = Modifier.size(resize(12, 375)),
                tint = LocalColorScheme.current.q
            )
        }
            private set
        
        /**
         * lambda_4 and lambda_5 differ only in the first value passed to resize, 15 versus 5, with
         * the same second argument 375.
         */
        internal var lambda_4: Function2<Composer, Int, Unit> = ComposableLambdaImpl(1779360575, false) { it: Composer, _: Int ->
            SpacerInnerVertical(
                resize(15, 375)
            )
        }
            private set

        internal var lambda_5: Function2<Composer, Int, Unit> = ComposableLambdaImpl(-1881307712, false) { it: Composer, _: Int ->
            SpacerInnerVertical(
                resize(5, 375)
            )
        }
            private set
    }
}
