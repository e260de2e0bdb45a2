package unnamed

import com.robinhood.ticker.TickerUtils

/** The characters the money tickers roll through. */
object TickerCharacterProvider {
    @JvmStatic
    fun numberList(): String = TickerUtils.provideNumberList()
}
