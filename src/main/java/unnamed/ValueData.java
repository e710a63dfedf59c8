/*
 * Holds a value, its code and an absolute expiry time in epoch milliseconds, set 86,400,000 ms
 * after construction.
 */
package unnamed;

class ValueData {

        public String value; // 值
        public int code; // 错误码
        public long expired; // 过期时间

        public ValueData(String value, int code) {
            this.value = value;
            this.code = code;
            this.expired = System.currentTimeMillis() + 24 * 60 * 60 * 1000; // 过期时间为一天
        }

        @Override
        public String toString() {
            return "ValueData{" +
                    "value='" + value + '\'' +
                    ", code=" + code +
                    ", expired=" + expired +
                    '}';
        }
    }
