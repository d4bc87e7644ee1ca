/*
 * Stand-in for the OneWay ad SDK's enums (an ad service, not rebuilt here).
 */
package mobi.oneway.export.enums

enum class OnewayAdCloseType {
    COMPLETED
}

enum class OnewaySdkError {
    NO_AD
}
