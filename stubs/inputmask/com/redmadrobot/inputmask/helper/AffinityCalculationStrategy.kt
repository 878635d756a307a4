// Stand-in for redmadrobot's input-mask library (not served by any registry here): the strategy
// by which the library picks one of several masks. The app only names PREFIX.
package com.redmadrobot.inputmask.helper

enum class AffinityCalculationStrategy {
    WHOLE_STRING,
    PREFIX,
    CAPACITY,
    EXTRACTED_VALUE_CAPACITY
}
