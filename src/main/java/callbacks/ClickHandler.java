package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A no-argument click callback: Kotlin's {@code () -> Unit} under the name the Java dialogs use. */
public interface ClickHandler extends Function0<Unit> {
}
