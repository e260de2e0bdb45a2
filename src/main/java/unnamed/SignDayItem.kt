package unnamed

/** A day of the sign-in board built from the sign-in config: day, days signed, reward text, today's status. */
class SignDayItem(day: Int, currentDay: Int, money: String, status: Int) : SignInfo(day, currentDay, money, status)
